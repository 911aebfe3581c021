/*
 * View model for a chat's settings screen, backed by a Matrix room. The avatar and name are shown
 * only to users allowed to edit them, and five group-policy selectors are shown only to owners of
 * group chats. init stores the room id and starts loadRoomDetails, which fills the shared display
 * list and sets the isGroupChat, canEditInfo and canManageRights flags. onActionClick reads those
 * same flags, so it only saves what the screen showed. Each selector opens a pick screen through
 * appNavigator and writes the choice into the item's currentValue and payload, which
 * currentSettings collects on save. An avatar change runs from picker to crop to upload, then
 * polls the room summary until the new url appears.
 */
package com.alvetec.ui.chats.ui.screens.settings.details

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.ui.activity.crop.ImageCropType
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.input.InputSelectorItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.input.InputStringItemEndDrawableType
import com.alvetec.ui.adapter.input.InputStringItemInputType
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.RoomHelper
import com.alvetec.ui.chats.mx.isModeratorOrHigher
import com.alvetec.ui.chats.mx.isOwnerOrHigher
import com.alvetec.ui.chats.mx.powerLevels
import com.alvetec.ui.chats.mx.roleOf
import com.alvetec.ui.chats.ui.items.ChatSettingsDetailsAvatarItem
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.chats.ui.models.ChatGroupDeleteMembers
import com.alvetec.ui.chats.ui.models.ChatGroupEditingInfo
import com.alvetec.ui.chats.ui.models.ChatGroupInvitingMembers
import com.alvetec.ui.chats.ui.models.ChatGroupLink
import com.alvetec.ui.chats.ui.models.ChatGroupRights
import com.alvetec.ui.chats.ui.models.CreateGroupChatSettings
import com.alvetec.ui.chats.ui.screens.create.group.details.ChatAvatarState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.fragment.redesign.input.select.InputSelectItem
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Group
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.powerlevels.Role

class ChatSettingsDetailsVm(
    private val appResources: AppResources,
    private val appNavigator: AppNavigator,
    private val mediaRepo: MediaRepository,
    private val eventBusEmitter: SingleEventBusEmitter,
    private val chatsManager: IChatsManager,
) : BaseGroupieWithActionVm(), IChatSettingsDetailsVm {

    /**
     * Holds the latest avatar upload coroutine so onAvatarDeleteClick can cancel it; each
     * changeAvatar call overwrites it.
     */
    private var loadAvatarJob: Job? = null
    /**
     * Avatar url read just before an upload. awaitNonBlankAvatarUrl treats a summary still
     * reporting this url as not yet updated.
     */
    private var avatarUrlBeforeChange: String = ""
    private var roomIdArg: String? = null
    /**
     * Filled lazily by requireRoom on first use and reused by every later call.
     */
    private var roomArg: Room? = null
    /**
     * Set by loadRoomDetails from the room summary; onActionClick uses it to decide whether group
     * settings are saved.
     */
    private var isGroupChat: Boolean = false
    /**
     * True only for owners or higher in a group chat; gates both showing and saving the policy
     * selectors.
     */
    private var canManageRights: Boolean = false

    /**
     * Its avatarState is only replaced through setNewAvatarState; its set and delete callbacks
     * route back into this view model.
     */
    private val avatarItem: ChatSettingsDetailsAvatarItem =
        ChatSettingsDetailsAvatarItem(
            roomId = "",
            avatarState = ChatAvatarState.NotSelected,
            onAvatarDeleteClick = ::onAvatarDeleteClick,
            onAvatarSetClick = ::onAvatarSetClick,
        )

    /**
     * The change callback re-runs validateIsActionAvailable over the visible items, so the action
     * button follows each edit. Its initial and current values are filled in loadRoomDetails.
     */
    private val chatNameItem: InputStringItem =
        InputStringItem(
            "",
            "",
            "Chat name",
            null,
            null,
            InputStringItemEndDrawableType.NONE,
            null,
            InputStringItemInputType.TEXT,
            emptyList(),
            false,
            {
                validateIsActionAvailable(items)
            },
        )

    /**
     * Starts empty with id -1. applyLoadedGroupSettings fills it, and payload keeps the selected
     * enum constant, which currentSettings reads back on save.
     */
    private val inputInvitingItem: InputSelectorItem =
        InputSelectorItem(
            "",
            "",
            -1L,
            null,
            "Inviting members to the chat",
            R.drawable.ic_pack_setting_forward,
            ::onInvitingClick,
            true,
        )

    private val inputEditingItem: InputSelectorItem =
        InputSelectorItem(
            "",
            "",
            -1L,
            null,
            "Editing information",
            R.drawable.ic_pack_setting_forward,
            ::onEditingClick,
            true,
        )

    private val inputLinkItem: InputSelectorItem =
        InputSelectorItem(
            "",
            "",
            -1L,
            null,
            "Chat link",
            R.drawable.ic_pack_setting_forward,
            ::onLinkClick,
            true,
        )

    private val inputRightsItem: InputSelectorItem =
        InputSelectorItem(
            "",
            "",
            -1L,
            null,
            "Rights management",
            R.drawable.ic_pack_setting_forward,
            ::onRightsClick,
            true,
        )

    private val inputDeleteMembersItem: InputSelectorItem =
        InputSelectorItem(
            "",
            "",
            -1L,
            null,
            "Delete members",
            R.drawable.ic_pack_setting_forward,
            ::onDeletingClick,
            true,
        )

    /**
     * The order of this list is the order in which the selectors are appended to the screen.
     */
    private val extraGroupsItemsList: List<InputSelectorItem> =
        listOf(
            inputInvitingItem,
            inputEditingItem,
            inputLinkItem,
            inputRightsItem,
            inputDeleteMembersItem,
        )

    /**
     * Rebuilt from scratch on every load; which items it holds depends on the permissions found
     * there.
     */
    private val displayItems: MutableList<Group> = mutableListOf()
    /**
     * Starts true and is reset to true at each load; only the group-chat branch can turn it false.
     */
    private var canEditInfo: Boolean = true

    val items: List<Group>
        get() = displayItems

    /**
     * Only stores the id and starts the asynchronous load; the built rows reach screenSection
     * later. Must run before anything that calls requireRoomId.
     */
    override fun init(roomIdArg: String) {
        this.roomIdArg = roomIdArg
        loadRoomDetails()
    }

    /**
     * Throws IllegalStateException when init has not been called.
     */
    private fun requireRoomId(): String {
        return roomIdArg
            ?: error("Logic error: room id is not configured")
    }

    /**
     * Looks the room up in the current session on the first call and caches it. It throws if the
     * session has no room with this id.
     */
    private fun requireRoom(): Room {
        if (roomArg == null) {
            roomArg = MxHolder.requireSession().getRoom(requireRoomId())
                ?: error("Logic error: can't find room")
        }
        return roomArg ?: error("Logic error: can't init room")
    }

    /**
     * ALL lets anyone edit, CREATOR_AND_ADMIN needs moderator or higher, and CREATOR needs owner
     * or higher. Example: a moderator under CREATOR gets false, so the avatar and name rows are
     * hidden.
     */
    private fun canUserEditInfo(
        editing: ChatGroupEditingInfo,
        role: Role,
    ): Boolean {
        return when (editing) {
            ChatGroupEditingInfo.ALL -> true
            ChatGroupEditingInfo.CREATOR_AND_ADMIN -> role.isModeratorOrHigher()
            ChatGroupEditingInfo.CREATOR -> role.isOwnerOrHigher()
        }
    }

    private fun loadRoomDetails() {
        // Any failure in this load, including a missing room or summary, goes to backErrorHandler.
        viewModelScope.launch(backErrorHandler) {
            // Shows a loading placeholder until the final replaceAll swaps in the built rows.
            screenSection.replaceAll(
                listOf(
                    LoadingItem(),
                )
            )
            val room = requireRoom()
            val roomSummary = room.roomSummary() ?: error("Can't get room details")
            // A null or whitespace-only url becomes empty, so it counts as no avatar and maps to
            // NotSelected.
            val avatarUrl = roomSummary.avatarUrl?.trim().orEmpty()
            val avatarState = if (avatarUrl.isNotBlank()) {
                ChatAvatarState.SetMx(avatarUrl = avatarUrl)
            } else {
                ChatAvatarState.NotSelected
            }
            setNewAvatarState(avatarState)

            val titleName = roomSummary.displayName
            // Initial and current values are set to the same name, so the field starts out
            // unchanged.
            chatNameItem.initValue = titleName
            chatNameItem.currentValue = titleName
            chatNameItem.notifyChanged()

            isGroupChat = !roomSummary.isDirect
            // Flags are reset on every load. A direct chat keeps canEditInfo true and
            // canManageRights false.
            canEditInfo = true
            canManageRights = false

            if (isGroupChat) {
                // If the manager returns null, the default CreateGroupChatSettings values are
                // shown and used for the permission check.
                val actualSettings = chatsManager.getGroupRoomSettings(requireRoomId())
                    ?: CreateGroupChatSettings()
                applyLoadedGroupSettings(actualSettings)

                val myUserId = MxHolder.requireSession().myUserId
                val role = room.powerLevels().roleOf(myUserId)
                // The editing policy just loaded decides whether this user may edit. Example:
                // policy CREATOR_AND_ADMIN and a moderator role give true.
                canEditInfo = canUserEditInfo(actualSettings.editing, role)
                canManageRights = role.isOwnerOrHigher()
            }

            // Resulting rows: a direct chat gets avatar and name. A group owner gets avatar, name
            // and the five selectors. A group member barred from editing who is not an owner gets
            // an empty list.
            displayItems.clear()
            if (canEditInfo) {
                displayItems += avatarItem
                displayItems += chatNameItem
            }

            if (isGroupChat && canManageRights) {
                displayItems += extraGroupsItemsList
            }
            // items is a read-only view of displayItems, so this hands over exactly the rows built
            // above.
            screenSection.replaceAll(items)
        }
    }

    private fun setNewAvatarState(newState: ChatAvatarState) {
        avatarItem.avatarState = newState
        avatarItem.notifyChanged()
    }

    /**
     * Saves only what loadRoomDetails showed: the name when canEditInfo is set, and the group
     * settings when the user may manage rights. Errors are routed to snackBarErrorHandler.
     */
    override fun onActionClick() {
        super.onActionClick()
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            val helper = RoomHelper(MxHolder.requireSession())
            if (canEditInfo) {
                val newName = chatNameItem.getValidatedValue()
                helper.setRoomName(roomId = requireRoomId(), name = newName)
                // After a successful rename, the saved name becomes the baseline, so the field
                // reads as unchanged again.
                chatNameItem.initValue = newName
                chatNameItem.currentValue = newName
                chatNameItem.notifyChanged()
            }

            if (isGroupChat && canManageRights) {
                // All five selector values are sent together as one settings object built by
                // currentSettings.
                chatsManager.updateGroupRoomSettings(requireRoomId(), currentSettings())
                syncInitValueWithCurrentForGroupSettings()
            }

            // Starts a sync only when a session exists; otherwise the safe calls make this a
            // no-op.
            MxHolder.session?.syncService()?.startSync(false)
            // Tells other listeners that this room changed so they can refresh.
            eventBusEmitter.onChatRoomUpdated(roomId = requireRoomId())
            isLoadingFlow.emit(false)
        }
    }

    /**
     * currentValueId stores the constant's index in its enum's entries, the same index the
     * selector screens use as the item id. Example: if the loaded editing value is the second
     * entry of ChatGroupEditingInfo.entries, its id becomes 1.
     */
    private fun applyLoadedGroupSettings(settings: CreateGroupChatSettings) {
        inputInvitingItem.initValue = settings.inviting.displayName
        inputInvitingItem.currentValue = settings.inviting.displayName
        inputInvitingItem.currentValueId = ChatGroupInvitingMembers.entries.indexOf(settings.inviting).toLong()
        inputInvitingItem.payload = settings.inviting
        inputInvitingItem.notifyChanged()

        inputEditingItem.initValue = settings.editing.displayName
        inputEditingItem.currentValue = settings.editing.displayName
        inputEditingItem.currentValueId = ChatGroupEditingInfo.entries.indexOf(settings.editing).toLong()
        inputEditingItem.payload = settings.editing
        inputEditingItem.notifyChanged()

        inputLinkItem.initValue = settings.link.displayName
        inputLinkItem.currentValue = settings.link.displayName
        inputLinkItem.currentValueId = ChatGroupLink.entries.indexOf(settings.link).toLong()
        inputLinkItem.payload = settings.link
        inputLinkItem.notifyChanged()

        inputRightsItem.initValue = settings.rights.displayName
        inputRightsItem.currentValue = settings.rights.displayName
        inputRightsItem.currentValueId = ChatGroupRights.entries.indexOf(settings.rights).toLong()
        inputRightsItem.payload = settings.rights
        inputRightsItem.notifyChanged()

        inputDeleteMembersItem.initValue = settings.delete.displayName
        inputDeleteMembersItem.currentValue = settings.delete.displayName
        inputDeleteMembersItem.currentValueId = ChatGroupDeleteMembers.entries.indexOf(settings.delete).toLong()
        inputDeleteMembersItem.payload = settings.delete
        inputDeleteMembersItem.notifyChanged()
    }

    /**
     * Runs after a successful save. It marks the current choices as the new baseline; payload and
     * id already hold those choices.
     */
    private fun syncInitValueWithCurrentForGroupSettings() {
        inputInvitingItem.initValue = inputInvitingItem.currentValue
        inputInvitingItem.notifyChanged()

        inputEditingItem.initValue = inputEditingItem.currentValue
        inputEditingItem.notifyChanged()

        inputLinkItem.initValue = inputLinkItem.currentValue
        inputLinkItem.notifyChanged()

        inputRightsItem.initValue = inputRightsItem.currentValue
        inputRightsItem.notifyChanged()

        inputDeleteMembersItem.initValue = inputDeleteMembersItem.currentValue
        inputDeleteMembersItem.notifyChanged()
    }

    //Avatar
    private fun onAvatarChangeClick() {
        pickAvatar()
    }

    /**
     * Called from the avatar item's set action.
     */
    internal fun onAvatarSetClick() {
        pickAvatar()
    }

    /**
     * The listener is registered before the picker opens, under the same key passed as resultCode,
     * so the picked image reaches onPickAvatarImage. Results that are not an ImageDto are ignored.
     */
    private fun pickAvatar() {
        val pickAvatarImageCode = "PICK_AVTAR_IMAGE_RESULT"
        appNavigator.setResultListener(
            key = pickAvatarImageCode,
            listener = {
                if (it is ImageDto) {
                    onPickAvatarImage(it)
                }
            },
        )
        appNavigator.openSingleImagePicker(
            actionName = "Choose",
            resultCode = pickAvatarImageCode,
        )
    }

    private fun onPickAvatarImage(dto: ImageDto) {
        Log.d("APP_TAG", "onPickAvatarImage: dto $dto")
        cropSelectedAvatar(dto)
    }

    /**
     * The cropped Uri replaces only the uri in a copy of the picked dto, keeping its other fields.
     * The crop is circular.
     */
    private fun cropSelectedAvatar(dto: ImageDto) {
        val avatarCropResultCode = "CROP_CHANNEL_AVATAR"
        appNavigator.setResultListener(
            key = avatarCropResultCode,
            listener = {
                if (it is Uri) {
                    changeAvatar(dto.copy(uri = it))
                }
            }
        )
        appNavigator.openImageCrop(
            imageToCropUri = dto.uri,
            resultCode = avatarCropResultCode,
            cropType = ImageCropType.CIRCLE,
        )
    }

    /**
     * Shows the local image at once, uploads it, then swaps in the server url once the room
     * summary reports it.
     */
    private fun changeAvatar(dto: ImageDto) {
        loadAvatarJob = viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)
            setNewAvatarState(ChatAvatarState.SetLocal(avatarDto = dto))
            // The url is read before the upload so the polling can tell the new url from the old
            // one.
            avatarUrlBeforeChange = requireRoom().roomSummary()?.avatarUrl.orEmpty().trim()
            val helper = RoomHelper(MxHolder.requireSession())
            helper.setRoomAvatar(roomId = requireRoomId(), image = dto.uri)
            MxHolder.session?.syncService()?.startSync(false)
            // Up to 10 reads with a 400 ms pause after each miss, so about 4 s at most. On null,
            // the local preview stays in place.
            val newAvatarUrl = awaitNonBlankAvatarUrl(maxAttempts = 10, delayMs = 400L)
            if (newAvatarUrl != null) {
                setNewAvatarState(ChatAvatarState.SetMx(newAvatarUrl))
            }
            eventBusEmitter.onChatRoomUpdated(roomId = requireRoomId())
            // Re-checks the action button after the avatar row changed.
            validateIsActionAvailable(items)
            isLoadingFlow.emit(false)
        }
    }

    // Polls the room summary until it reports a non-blank avatar url that differs from the one
    // read before the upload, or the attempts run out.
    private suspend fun awaitNonBlankAvatarUrl(maxAttempts: Int, delayMs: Long): String? {
        // Example: a summary still reporting the old url for three reads and a new one on the
        // fourth returns it after about 1.2 s of delays.
        repeat(maxAttempts) {
            val avatarUrl = requireRoom().roomSummary()?.avatarUrl.orEmpty().trim()
            if (avatarUrl.isNotBlank() && avatarUrl != avatarUrlBeforeChange) {
                return avatarUrl
            }
            delay(delayMs)
        }
        return null
    }

    /**
     * Cancels a running avatar upload coroutine first, so it cannot later set the server avatar
     * state after this reset.
     */
    internal fun onAvatarDeleteClick() {
        loadAvatarJob?.cancel()
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            val helper = RoomHelper(MxHolder.requireSession())
            helper.deleteAvatar(roomId = requireRoomId())
            isLoadingFlow.emit(false)
            // The state is cleared only after the delete call returns. If it throws, the handler
            // catches it and the avatar row is left unchanged.
            setNewAvatarState(ChatAvatarState.NotSelected)
            MxHolder.session?.syncService()?.startSync(false)
            eventBusEmitter.onChatRoomUpdated(roomId = requireRoomId())
        }
    }

    /**
     * Each field falls back to a default when the payload is missing or of another type. Rights
     * defaults to CREATOR_AND_ADMIN, while the other four default to ALL.
     */
    private fun currentSettings(): CreateGroupChatSettings {
        val inviting = inputInvitingItem.payload as? ChatGroupInvitingMembers
            ?: ChatGroupInvitingMembers.ALL
        val editing = inputEditingItem.payload as? ChatGroupEditingInfo
            ?: ChatGroupEditingInfo.ALL
        val link = inputLinkItem.payload as? ChatGroupLink
            ?: ChatGroupLink.ALL
        val rights = inputRightsItem.payload as? ChatGroupRights
            ?: ChatGroupRights.CREATOR_AND_ADMIN
        val deleteMembers = inputDeleteMembersItem.payload as? ChatGroupDeleteMembers
            ?: ChatGroupDeleteMembers.ALL
        return CreateGroupChatSettings(
            inviting = inviting,
            editing = editing,
            link = link,
            rights = rights,
            delete = deleteMembers,
        )
    }

    // region IS GROUP SELECTORS
    internal fun onInvitingClick() {
        // The hint is both the result key and the screen title; a null hint gives an empty key.
        // Each selector's listener is matched by its hint.
        val hint = inputInvitingItem.hint.orEmpty()
        val selectedItem = inputInvitingItem.payload as? ChatGroupInvitingMembers
        // Each entry's index is its id, and the listener maps the id back with getOrNull, so an
        // out-of-range id is dropped.
        val items = ChatGroupInvitingMembers.entries.mapIndexed { index, item ->
            InputSelectItem(
                id = index,
                name = item.displayName,
                isSelected = item == selectedItem,
            )
        }
        appNavigator.setResultListener(
            key = hint,
            listener = { payload ->
                if (payload is InputSelectItem) {
                    ChatGroupInvitingMembers.entries.getOrNull(payload.id)?.let {
                        onInvitingSelect(it)
                    }
                }
            }
        )
        appNavigator.toInputSelectItemScreen(
            resultCode = hint,
            title = hint,
            items = items,
        )
    }

    /**
     * Same flow as onInvitingClick, for who may edit chat information. A new choice here does not
     * change canEditInfo until the next load.
     */
    internal fun onEditingClick() {
        val hint = inputEditingItem.hint.orEmpty()
        val selectedItem = inputEditingItem.payload as? ChatGroupEditingInfo
        val items = ChatGroupEditingInfo.entries.mapIndexed { index, item ->
            InputSelectItem(
                id = index,
                name = item.displayName,
                isSelected = item == selectedItem,
            )
        }
        appNavigator.setResultListener(
            key = hint,
            listener = { payload ->
                if (payload is InputSelectItem) {
                    ChatGroupEditingInfo.entries.getOrNull(payload.id)?.let {
                        onEditingSelect(it)
                    }
                }
            }
        )
        appNavigator.toInputSelectItemScreen(
            resultCode = hint,
            title = hint,
            items = items,
        )
    }

    /**
     * Same flow as onInvitingClick, for the chat link policy.
     */
    internal fun onLinkClick() {
        val hint = inputLinkItem.hint.orEmpty()
        val selectedItem = inputLinkItem.payload as? ChatGroupLink
        val items = ChatGroupLink.entries.mapIndexed { index, item ->
            InputSelectItem(
                id = index,
                name = item.displayName,
                isSelected = item == selectedItem,
            )
        }
        appNavigator.setResultListener(
            key = hint,
            listener = { payload ->
                if (payload is InputSelectItem) {
                    ChatGroupLink.entries.getOrNull(payload.id)?.let {
                        onLinkSelect(it)
                    }
                }
            }
        )
        appNavigator.toInputSelectItemScreen(
            resultCode = hint,
            title = hint,
            items = items,
        )
    }

    /**
     * Same flow as onInvitingClick, for the rights management policy.
     */
    internal fun onRightsClick() {
        val hint = inputRightsItem.hint.orEmpty()
        val selectedItem = inputRightsItem.payload as? ChatGroupRights
        val items = ChatGroupRights.entries.mapIndexed { index, item ->
            InputSelectItem(
                id = index,
                name = item.displayName,
                isSelected = item == selectedItem,
            )
        }
        appNavigator.setResultListener(
            key = hint,
            listener = { payload ->
                if (payload is InputSelectItem) {
                    ChatGroupRights.entries.getOrNull(payload.id)?.let {
                        onRightsSelect(it)
                    }
                }
            }
        )
        appNavigator.toInputSelectItemScreen(
            resultCode = hint,
            title = hint,
            items = items,
        )
    }

    /**
     * Same flow as onInvitingClick, for who may delete members.
     */
    internal fun onDeletingClick() {
        val hint = inputDeleteMembersItem.hint.orEmpty()
        val selectedItem = inputDeleteMembersItem.payload as? ChatGroupDeleteMembers
        val items = ChatGroupDeleteMembers.entries.mapIndexed { index, item ->
            InputSelectItem(
                id = index,
                name = item.displayName,
                isSelected = item == selectedItem,
            )
        }
        appNavigator.setResultListener(
            key = hint,
            listener = { payload ->
                if (payload is InputSelectItem) {
                    ChatGroupDeleteMembers.entries.getOrNull(payload.id)?.let {
                        onDeletingSelect(it)
                    }
                }
            }
        )
        appNavigator.toInputSelectItemScreen(
            resultCode = hint,
            title = hint,
            items = items,
        )
    }

    /**
     * Changes only the current value, id and payload. initValue stays as the baseline, so the
     * change is visible to validateIsActionAvailable until onActionClick saves it.
     */
    private fun onInvitingSelect(item: ChatGroupInvitingMembers) {
        inputInvitingItem.currentValue = item.displayName
        inputInvitingItem.currentValueId = ChatGroupInvitingMembers.entries.indexOf(item).toLong()
        inputInvitingItem.payload = item
        inputInvitingItem.notifyChanged()
        validateIsActionAvailable(items)
    }

    /**
     * Same update as onInvitingSelect, for the editing policy.
     */
    private fun onEditingSelect(item: ChatGroupEditingInfo) {
        inputEditingItem.currentValue = item.displayName
        inputEditingItem.currentValueId = ChatGroupEditingInfo.entries.indexOf(item).toLong()
        inputEditingItem.payload = item
        inputEditingItem.notifyChanged()
        validateIsActionAvailable(items)
    }

    /**
     * Same update as onInvitingSelect, for the link policy.
     */
    private fun onLinkSelect(item: ChatGroupLink) {
        inputLinkItem.currentValue = item.displayName
        inputLinkItem.currentValueId = ChatGroupLink.entries.indexOf(item).toLong()
        inputLinkItem.payload = item
        inputLinkItem.notifyChanged()
        validateIsActionAvailable(items)
    }

    /**
     * Same update as onInvitingSelect, for the rights policy.
     */
    private fun onRightsSelect(item: ChatGroupRights) {
        inputRightsItem.currentValue = item.displayName
        inputRightsItem.currentValueId = ChatGroupRights.entries.indexOf(item).toLong()
        inputRightsItem.payload = item
        inputRightsItem.notifyChanged()
        validateIsActionAvailable(items)
    }

    /**
     * Same update as onInvitingSelect, for the delete-members policy.
     */
    private fun onDeletingSelect(item: ChatGroupDeleteMembers) {
        inputDeleteMembersItem.currentValue = item.displayName
        inputDeleteMembersItem.currentValueId = ChatGroupDeleteMembers.entries.indexOf(item).toLong()
        inputDeleteMembersItem.payload = item
        inputDeleteMembersItem.notifyChanged()
        validateIsActionAvailable(items)
    }
    // endregion IS GROUP SELECTORS
}
