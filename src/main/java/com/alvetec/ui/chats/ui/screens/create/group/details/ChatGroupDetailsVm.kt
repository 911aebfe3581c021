/*
 * Drives the group-chat creation details screen: a chat name input, a settings link and a member
 * list that mirrors the manager's selected authors, with the own profile added as creator. Avatar
 * selection chains two navigator result listeners, the image picker and then a circular crop, and
 * the cropped image goes to the manager and to the avatar state flow. The Create action stores the
 * validated name in the manager, creates the chat and closes the flow with the new chat id. Action
 * availability is revalidated at startup, on every name edit and after each avatar change.
 */
package com.alvetec.ui.chats.ui.screens.create.group.details

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.ui.activity.crop.ImageCropType
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.list.ListAuthorWithAction
import com.alvetec.ui.adapter.settings.RedesignSettingsDividerItem
import com.alvetec.ui.adapter.settings.RedesignSettingsItemItem
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.managers.CreateGroupChatManager
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Group
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChatGroupDetailsVm(
    private val appNavigator: AppNavigator,
    private val chatsManager: IChatsManager,
    private val createGroupChatManager: CreateGroupChatManager,
    private val mediaRepo: MediaRepository
) : BaseGroupieWithActionVm(), IChatGroupDetails {

    override val avatarStateFlow = MutableStateFlow<ChatAvatarState>(
        ChatAvatarState.NotSelected
    )

    /**
     * Revalidates on every text change, so the action follows the name field as the user types.
     */
    private val chatNameItem = InputStringItem(
        "",
        "",
        "Chat name",
        afterTextChanged = { validateIsActionAvailable(items) }
    )

    val settingsItem = RedesignSettingsItemItem(
        "Chat settings",
        null,
        R.drawable.ic_pack_setting_forward,
        onClickListener = { appNavigator.toChatCreateGroupDetailsSettings() }
    )

    /**
     * The count includes the creator, so three selected authors show four; the collector below
     * keeps it current. Edit only calls onBackClick.
     */
    val membersHeaderSection = VehiclesHeaderItem(
        "Members",
        R.style.Alvetec_TextAppereance_H3,
        createGroupChatManager.selectedAuthorsFlow.value.size + 1,
        "Edit",
        onSeeAllClick = { onBackClick() },
    )

    val membersSection = SectionWithDividers(
        dividerItem = DividerItem(R.dimen.zero)
    )

    /**
     * The screen shows this list and validation receives the same list, so both see the same
     * items.
     */
    val items: List<Group> = listOf(
        chatNameItem,
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
        settingsItem,
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_2_4),
        membersSection,
    )

    init {
        membersSection.setHeader(membersHeaderSection)
        screenSection.replaceAll(items)

        // Observe authors
        viewModelScope.launch(snackBarErrorHandler) {
            // The own profile is read once, before collecting; if it is missing, the exception
            // goes to snackBarErrorHandler and no member rows are built.
            val myAuthor = MxHolder.myProfile ?: throw IllegalStateException("Can't get own profile")
            // collectLatest rebuilds the header count and the rows from each newly emitted author
            // list.
            createGroupChatManager.selectedAuthorsFlow.collectLatest { authors ->
                membersHeaderSection.count = authors.size + 1
                membersHeaderSection.notifyChanged()
                // The creator row always comes first, followed by one row per selected author; a
                // missing avatar or name becomes an empty string.
                membersSection.setGroups(
                    listOf(
                        ListAuthorWithAction(
                            myAuthor.avatarUrl ?: "",
                            myAuthor.displayName ?: "",
                            "Creator",
                            myAuthor.userId,
                            onItemClick = {},
                            actionData = null,
                        )
                    ) +
                            authors.map { author ->
                                ListAuthorWithAction(
                                    author.getMainAvatarCircle()?.fullUrl ?: "",
                                    author.getAuthorName().name,
                                    "",
                                    author.id.toString(),
                                    onItemClick = {},
                                    actionData = null,
                                )
                            }
                )
            }
        }

        viewModelScope.launch {
            actionNameFlow.emit("Create")
            titleFlow.emit("Create group chat")
        }
        
        // Runs once at startup, so the action state matches the empty name field before any
        // typing.
        validateIsActionAvailable(items)
    }

    override fun additionalValidations(): Boolean {
        return super.additionalValidations()
    }

    override fun onActionClick() {
        super.onActionClick()
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            // The name must be stored before createChat so that the new chat uses it.
            createGroupChatManager.updateName(chatNameItem.getValidatedValue())
            val chatId = createGroupChatManager.createChat()
            // Loading is cleared only when creation succeeds; if createChat throws, the coroutine
            // stops here and snackBarErrorHandler receives the error.
            isLoadingFlow.emit(false)
            appNavigator.closeCreateChat(chatId)
        }
    }

    override fun onAvatarChangeClick() {
        pickAvatar()
    }

    override fun onAvatarSetClick() {
        pickAvatar()
    }

    private fun pickAvatar() {
        val pickAvatarImageCode = "PICK_AVTAR_IMAGE_RESULT"
        // The listener is registered before the picker opens; results that are not an ImageDto are
        // ignored.
        appNavigator.setResultListener(pickAvatarImageCode) { result ->
            (result as? ImageDto)?.let {
                onPickAvatarImage(it)
            }
        }
        appNavigator.openSingleImagePicker("Choose", pickAvatarImageCode)
    }

    private fun onPickAvatarImage(dto: ImageDto) {
        Log.d("APP_TAG", "onPickAvatarImage: dto $dto")
        cropSelectedAvatar(dto)
    }

    private fun cropSelectedAvatar(dto: ImageDto) {
        val avatarCropResultCode = "CROP_CHANNEL_AVATAR"
        appNavigator.setResultListener(avatarCropResultCode) { result ->
            (result as? Uri)?.let {
                // Only the uri is replaced with the cropped one; the other fields of the picked
                // image are kept.
                changeAvatar(dto.copy(uri = it))
            }
        }
        appNavigator.openImageCrop(dto.uri, avatarCropResultCode, ImageCropType.CIRCLE)
    }

    private fun changeAvatar(dto: ImageDto) {
        Log.d("APP_TAG", "changeAvatar: dto $dto")
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)
            // Cancels any upload still in flight, so only the newest pick reaches the manager.
            loadAvatarJob?.cancel()
            loadAvatarJob = viewModelScope.launch(snackBarErrorHandler) {
                createGroupChatManager.setAvatarMxc(dto)
                avatarStateFlow.emit(
                    ChatAvatarState.SetLocal(dto)
                )
                validateIsActionAvailable(items)
            }
            val job = loadAvatarJob
            job?.join()
            // Loading is cleared only if no newer pick has replaced the job. For example, if pick
            // B starts during upload A, A's waiter finds B's job and leaves loading on for B to
            // clear.
            if (loadAvatarJob === job) isLoadingFlow.emit(false)
        }
    }

    /**
     * Shared by changeAvatar and onAvatarDeleteClick so that a delete can cancel a pending upload.
     */
    private var loadAvatarJob: Job? = null
    override fun onAvatarDeleteClick() {
        // Cancelling first stops a pending upload from setting an avatar again after it has been
        // cleared.
        loadAvatarJob?.cancel()
        createGroupChatManager.setAvatarMxc(null)
        viewModelScope.launch {
            avatarStateFlow.emit(ChatAvatarState.NotSelected)
        }
    }
}
