/*
 * Drives a profile-avatar settings screen. It keeps the author slug passed to init and publishes
 * that author's current picture through avatarFlow. Changing the avatar is a chain of navigator
 * round trips: a result listener is registered, the single-image picker opens, the picked image
 * goes to a circular crop, and the cropped Uri reaches changeAvatar. Removing the avatar first
 * asks for confirmation in a bottom sheet. Both save paths raise isLoadingFlow, call the author
 * repository, show a green snack and reload the picture.
 */
package com.alvetec.ui.fragment.redesign.settings.avatar

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.UserDetails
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

class RedesignSettingsAvatarVm(
    private val authorsUseCase: AuthorsUseCase,
    private val mediaUseCase: MediaUseCase,
    private val authorsRepo: RedesignAuthorRepo,
    private val appNavigator: AppNavigator,
    private val mTaskService: MTaskService
) : BaseMvvmViewModel(), IRedesignSettingsAvatarVm {

    /**
     * Set only by init; loading and saving return early or do nothing while it is null.
     */
    private var slug: String? = null
    override val avatarFlow = MutableStateFlow<TusMedia?>(null)

    /**
     * Title and close icon are emitted once, when the view model is created, whether or not init
     * is ever called.
     */
    init {
        viewModelScope.launch {
            titleFlow.emit("Profile appearance")
            navIconResFlow.emit(R.drawable.ic_navigation_close)
        }
    }


    override fun init(slug: String?) {
        this.slug = slug
        loadData()
    }

    private fun loadData() {
        val _slug = slug ?: return
        loadUserAvatar(_slug)
    }

    private fun loadUserAvatar(slug: String) {
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)

            // Errors thrown here go to backErrorHandler, so neither the loading flag nor
            // avatarFlow is updated past this point.
            val authorProfile = authorsUseCase.getAuthorProfile(slug)

            isLoadingFlow.emit(false)

            // A profile with no picture emits null, which clears any avatar shown before.
            avatarFlow.emit(authorProfile.author.picture)
        }
    }

    override fun onRemoveAvatarClick() {
        val removeItem = BottomSheetChoiceItem(
            id = 1,
            iconId = null,
            iconTintColorId = null,
            name = "Delete",
            nameColor = R.color.colorTextNegative
        )
        val cancelItem = BottomSheetChoiceItem(
            id = 2,
            iconId = null,
            iconTintColorId = null,
            name = "Cancel",
            nameColor = R.color.redesign_text_color_black
        )
        appNavigator.showBottomSheetChoiceDialog(
            "Are you sure you want to delete your profile avatar?",
            choices = listOf(removeItem, cancelItem),
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(choice: BottomSheetChoiceItem) {
                    // Only the Delete item (id 1) triggers removal; picking Cancel leaves the
                    // avatar as it is.
                    if (choice.id == removeItem.id) {
                        removeAvatar()
                    }
                }
            }
        )
    }

    fun removeAvatar() {
        slug?.let { _slug ->
            viewModelScope.launch(backErrorHandler) {
                isLoadingFlow.emit(true)

                authorsRepo.removeUserAvatar(_slug)
                appNavigator.showSnack("Changes saved", SnackBarType.GREEN)

                // loadData starts its own coroutine and returns at once, so the reload is not
                // awaited before the loading flag is cleared below.
                loadData()

                isLoadingFlow.emit(false)
            }
        }
    }

    private fun updateDetailsAvatar(profile: AuthorProfile, avatar: TusMedia): UserDetails {
        // The cast expects the profile details to be UserDetails; any other type throws
        // ClassCastException.
        return (profile.details as UserDetails).copy(picture = avatar)
    }

    override fun changeAvatar(avatarUri: Uri) {
        val _slug = slug ?: return
        Log.d("APP_TAG", "changeAvatar: avatarUri $avatarUri")

        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)

            authorsRepo.changeUserAvatar(_slug, avatarUri)

            // Runs only after changeUserAvatar returns without throwing, so the task service is
            // told only about saved avatars.
            MTaskCompletion.afterUserAvatarSaved(mTaskService, _slug)

            appNavigator.showSnack("Avatar has been saved", SnackBarType.GREEN)

            loadData()

            isLoadingFlow.emit(false)
        }

    }

    override fun onChangeAvatarClick() {
        val pickAvatarImageCode = "PICK_AVTAR_IMAGE_RESULT"
        // The listener is registered before the picker opens so the result under this code has a
        // receiver; results that are not ImageDto are ignored.
        appNavigator.setResultListener(pickAvatarImageCode) { result ->
            if (result is ImageDto) {
                onPickAvatarImage(result)
            }
        }
        appNavigator.openSingleImagePicker("Choose", pickAvatarImageCode)
    }

    private fun onPickAvatarImage(dto: ImageDto) {
        Log.d("APP_TAG", "onPickAvatarImage: dto $dto")
        cropSelectedAvatar(dto.uri)
    }

    private fun cropSelectedAvatar(selectedAvatarUri: Uri) {
        val avatarCropResultCode = "CROP_CHANNEL_AVATAR"
        // Only a Uri result goes on to changeAvatar; any other result ends the flow without
        // saving.
        appNavigator.setResultListener(avatarCropResultCode) { result ->
            if (result is Uri) {
                changeAvatar(result)
            }
        }
        appNavigator.openImageCrop(
            selectedAvatarUri,
            avatarCropResultCode,
            ImageCropType.CIRCLE
        )
    }

}
