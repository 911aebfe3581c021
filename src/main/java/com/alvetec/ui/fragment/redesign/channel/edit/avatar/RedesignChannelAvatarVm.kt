/*
 * Drives the channel appearance screen by holding avatar and cover states for the screen to
 * observe and changing them through the author repository. After init supplies the slug, the
 * profile is fetched and mapped to those states, where a picture without an id counts as absent.
 * Changing either image chains picker, crop and upload, each step wired by registering a navigator
 * result listener under a fixed code before opening the next screen. Deletions pass through a
 * bottom-sheet confirmation first, and every successful change shows a snackbar and reloads the
 * profile.
 */
package com.alvetec.ui.fragment.redesign.channel.edit.avatar

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.ChannelDetails
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.usecase.media.MediaUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.mtasks.MTaskCompletion
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.activity.crop.ImageCropType
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RedesignChannelAvatarVm(
    private val authorsUseCase: AuthorsUseCase,
    private val mediaUseCase: MediaUseCase,
    private val authorsRepo: RedesignAuthorRepo,
    private val appNavigator: AppNavigator,
    private val mTaskService: MTaskService
) : BaseMvvmViewModel(), IRedesignChannelAvatarVm {

    /**
     * Null until init is called; loading, uploading and deleting are all wrapped in slug?.let, so
     * they silently do nothing before then.
     */
    private var slug: String? = null

    /**
     * Placeholders shown until the first load: NoAvatar with an empty URL and NoCover.
     */
    override val avatarFlow = MutableStateFlow<ChannelAvatarState>(ChannelAvatarState.NoAvatar(""))
    override val coverState = MutableStateFlow<ChannelCoverState>(ChannelCoverState.NoCover)

    /**
     * Runs once at construction, independent of the slug, so the header is set before any data
     * arrives.
     */
    init {
        viewModelScope.launch {
            titleFlow.emit("Channel appearance")
            navIconResFlow.emit(R.drawable.ic_navigation_close)
        }
    }

    override fun init(slug: String) {
        this.slug = slug
        loadData()
    }

    private fun loadData() {
        slug?.let(::loadUserAvatar)
    }

    /**
     * Loading is switched off as soon as the profile arrives, before the states are emitted. For
     * example, a picture with a null id and URL u yields NoAvatar(u), and no picture at all yields
     * NoAvatar with an empty string.
     */
    private fun loadUserAvatar(slug: String) {
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)
            val profile = authorsUseCase.getAuthorProfile(slug)
            isLoadingFlow.emit(false)

            // A picture without an id is treated as a placeholder, not an uploaded avatar
            avatarFlow.emit(profile.author.picture
                ?.takeIf { it.id != null }
                ?.let { ChannelAvatarState.Avatar(it.fullMediumUrl) }
                ?: ChannelAvatarState.NoAvatar(profile.author.picture?.fullMediumUrl.orEmpty()))

            val cover = profile.author.cover

            // A null cover and a cover with a null id both map to NoCover; only a cover with an id
            // yields Cover. Each emit runs in its own child launch rather than inline.
            if (cover == null) {
                viewModelScope.launch {
                    coverState.emit(ChannelCoverState.NoCover)
                }
            } else if (cover.id == null) {
                viewModelScope.launch {
                    coverState.emit(ChannelCoverState.NoCover)
                }
            } else if (cover.id != null) {
                viewModelScope.launch {
                    coverState.emit(ChannelCoverState.Cover(cover.fullMediumUrl))
                }
            }
        }
    }

    /**
     * The listener is registered under the code before the picker opens so the chosen image
     * reaches it. Results that are not ImageDto are dropped, and the chain continues into cropping
     * and then changeAvatar.
     */
    override fun onSelectAvatarClick() {
        val avatarPickResultCode = "PICK_CHANNEL_AVATAR"
        appNavigator.setResultListener(avatarPickResultCode) {
            (it as? ImageDto)?.let { dto -> cropSelectedAvatar(dto.uri) }
        }
        appNavigator.openSingleImagePicker("Choose", avatarPickResultCode)
    }

    private fun cropSelectedAvatar(selectedAvatarUri: Uri) {
        val avatarCropResultCode = "CROP_CHANNEL_AVATAR"
        appNavigator.setResultListener(avatarCropResultCode) { uri ->
            (uri as? Uri)?.let(::changeAvatar)
        }
        // Avatars are cropped as a circle; a crop result that is not a Uri is ignored.
        appNavigator.openImageCrop(selectedAvatarUri, avatarCropResultCode, ImageCropType.CIRCLE)
    }

    override fun onRemoveAvatarClick() {
        val choiceDelete = BottomSheetChoiceItem(
            id = 1,
            iconId = null,
            iconTintColorId = null,
            name = "Delete",
            nameColor = R.color.redesign_error
        )
        appNavigator.showBottomSheetChoiceDialog(
            title = "Are you sure you want to delete your channel avatar?",
            choices = listOf(choiceDelete),
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(choice: BottomSheetChoiceItem) {
                    // The sheet offers only this one choice, so any other id leaves the avatar
                    // untouched.
                    if (choice.id == choiceDelete.id) deleteAvatar()
                }
            }
        )
    }

    private fun deleteAvatar() {
        slug?.let { slug ->
            viewModelScope.launch(backErrorHandler) {
                isLoadingFlow.emit(true)
                authorsRepo.removeChannelAvatar(slug)
                appNavigator.showSnack("Changes saved", SnackBarType.GREEN)
                // loadData starts its own coroutine and returns at once, so the false below is
                // emitted before the reload finishes; the reload toggles loading itself.
                loadData()
                isLoadingFlow.emit(false)
            }
        }
    }

    private fun updateDetailsAvatar(profile: AuthorProfile, media: TusMedia): ChannelDetails {
        return (profile.details as ChannelDetails).copy(picture = media)
    }

    private fun changeAvatar(avatarUri: Uri) {
        slug?.let { slug ->
            viewModelScope.launch(backErrorHandler) {
                isLoadingFlow.emit(true)
                // If this throws, the snackbar and reload are skipped and the exception goes to
                // backErrorHandler.
                authorsRepo.changeChannelAvatar(slug, avatarUri)
                appNavigator.showSnack("Avatar has been saved", SnackBarType.GREEN)
                loadData()
                isLoadingFlow.emit(false)
            }
        }
    }

    override fun onCoverChangeClick() {
        val choiceEdit = BottomSheetChoiceItem(
            id = 1,
            iconId = R.drawable.ic_pack_edit,
            iconTintColorId = R.color.redesign_text_color_action_blue,
            name = "Change cover",
            nameColor = R.color.redesign_text_color_black
        )
        val choiceDelete = BottomSheetChoiceItem(
            id = 2,
            iconId = R.drawable.ic_pack_delete,
            iconTintColorId = R.color.redesign_error,
            name = "Delete cover",
            nameColor = R.color.redesign_text_color_black
        )
        appNavigator.showBottomSheetChoiceDialog(
            title = null,
            choices = listOf(choiceEdit, choiceDelete),
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(choice: BottomSheetChoiceItem) {
                    val id = choice.id
                    // Ids 1 and 2 select change or delete; delete opens a second confirmation
                    // sheet instead of deleting at once.
                    when {
                        id == choiceEdit.id -> onSelectCoverClick()
                        id == choiceDelete.id -> deleteCover()
                    }
                }
            }
        )
    }

    private fun deleteCover() {
        val choiceDelete = BottomSheetChoiceItem(
            id = 1,
            iconId = null,
            iconTintColorId = null,
            name = "Delete",
            nameColor = R.color.redesign_error
        )
        appNavigator.showBottomSheetChoiceDialog(
            title = "Are you sure you want to delete channel cover image?",
            choices = listOf(choiceDelete),
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(choice: BottomSheetChoiceItem) {
                    if (choice.id == choiceDelete.id) deleteCoverConfirm()
                }
            }
        )
    }

    private fun deleteCoverConfirm() {
        slug?.let { slug ->
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow.emit(true)
                authorsRepo.removeChannelCover(slug)
                isLoadingFlow.emit(false)
                appNavigator.showSnack("Changes saved", SnackBarType.GREEN)
                loadData()
            }
        }
    }

    override fun onSelectCoverClick() {
        // Cover uses its own pick and crop codes, separate from the avatar codes, so the two flows
        // register distinct listeners.
        val avatarPickResultCode = "PICK_CHANNEL_COVER"
        appNavigator.setResultListener(avatarPickResultCode) {
            (it as? ImageDto)?.let { dto -> cropSelectedCover(dto.uri) }
        }
        appNavigator.openSingleImagePicker("Choose", avatarPickResultCode)
    }

    private fun cropSelectedCover(selectedCoverUri: Uri) {
        val avatarCropResultCode = "CROP_CHANNEL_COVER"
        appNavigator.setResultListener(avatarCropResultCode) { uri ->
            (uri as? Uri)?.let(::changeCover)
        }

        // Same chain as the avatar but with the COVER crop shape; a crop result that is not a Uri
        // is ignored.
        appNavigator.openImageCrop(selectedCoverUri, avatarCropResultCode, ImageCropType.COVER)
    }

    private fun changeCover(coverUri: Uri) {
        slug?.let { slug ->
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow.emit(true)
                authorsRepo.changeChannelCover(slug, coverUri)
                // Reached only after changeChannelCover returns without throwing, and receives the
                // same slug.
                MTaskCompletion.afterChannelCoverSaved(mTaskService, slug)
                isLoadingFlow.emit(false)
                appNavigator.showSnack("Channel image cover has saved", SnackBarType.GREEN)
                loadData()
            }
        }
    }
}
