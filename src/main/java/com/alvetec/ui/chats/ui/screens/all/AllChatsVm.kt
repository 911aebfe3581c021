package com.alvetec.ui.chats.ui.screens.all

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.adapter.errors.ErrorSmallWithAction
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.RoomHelper
import com.alvetec.ui.chats.mx.isModeratorOrHigher
import com.alvetec.ui.chats.mx.powerLevelOf
import com.alvetec.ui.chats.mx.powerLevels
import com.alvetec.ui.chats.ui.items.ChatPreviewItem
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.chats.ui.models.ChatPreviewMessageStatus
import com.alvetec.ui.chats.ui.models.ChatPreviewState
import com.alvetec.ui.chats.ui.models.ChatPreviewType
import com.alvetec.ui.chats.ui.models.ChatTypeState
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.matrix.android.sdk.api.session.getRoom

class AllChatsVm(
    private val appNavigator: AppNavigator,
    private val chatsManager: IChatsManager,
) : BaseMvvmViewModel(), IAllChatsVm {

    private companion object {
        const val ROOM_PUSH_DEBUG_TAG = "ROOM_PUSH_DEBUG"
    }

    /**
     * Mirrors the total notification count from the manager and is used as the title badge.
     */
    override val titleBadgeFlow = MutableStateFlow(0)
    private val screenSection = Section()
    private val chatPreviewsSection = Section()
    private val chatRequestsSection = Section()

    override val chatsSectionFlow = MutableStateFlow(screenSection)
    override val scrollToTopActionFlow = MutableSharedFlow<Long>()

    private val typeCommon = ChatTypeState(
        type = ChatPreviewType.COMMON,
        badge = 0,
        isSelected = true,
    )
    private val typeRequests = ChatTypeState(
        type = ChatPreviewType.REQUESTS,
        badge = 0,
        isSelected = false,
    )
    /**
     * Starts with COMMON selected, matching the initial value of selectedTypeFlow.
     */
    override val typesSelectedFlow = MutableStateFlow(listOf(typeCommon, typeRequests))

    private val selectedTypeFlow = MutableStateFlow(ChatPreviewType.COMMON)

    init {
        screenSection.clear()
        chatPreviewsSection.clear()
        chatRequestsSection.clear()

        viewModelScope.launch {
            val firstPageFlow = chatsManager.firstChatsPreviewsPageFlow
            // collectLatest cancels the handling of an older page if a newer one arrives before it
            // finishes.
            firstPageFlow.collectLatest { previews ->
                setPreviews(previews)
            }
        }

        viewModelScope.launch {
            // This re-runs whenever either flow emits, but only after both have emitted at least
            // once.
            combine(
                chatsManager.chatRequestsFlow,
                chatsManager.seenChatRequestsFlow,
            ) { requests, seenRequests ->
                requests to seenRequests
            }.collectLatest { (requests, seenRequests) ->
                setRequests(requests, seenRequests)
                typesSelectedFlow.update { types ->
                    val unreadRequestsCount = requests.count { it.roomId !in seenRequests }
                    // Only the REQUESTS entry gets a count; the COMMON count stays at its initial
                    // 0.
                    types.map { typeState ->
                        if (typeState.type == ChatPreviewType.REQUESTS) {
                            typeState.copy(badge = unreadRequestsCount)
                        } else {
                            typeState
                        }
                    }
                }
            }
        }

        viewModelScope.launch {
            val notificationsFlow = chatsManager.notificationsFlow
            notificationsFlow.collectLatest { notificationsTotalCount ->
                titleBadgeFlow.emit(notificationsTotalCount)
            }
        }

        viewModelScope.launch {
            val selectedTypeLiveData = selectedTypeFlow
            // StateFlow skips a value equal to the current one, so selecting the same tab again
            // does not re-run this block.
            selectedTypeLiveData.collectLatest { selectedType ->
                when (selectedType) {
                    ChatPreviewType.COMMON -> {
                        // screenSection always holds exactly one child section; switching tabs
                        // swaps the child, and both children keep their items.
                        screenSection.replaceAll(listOf(chatPreviewsSection))
                    }

                    ChatPreviewType.REQUESTS -> {
                        screenSection.replaceAll(listOf(chatRequestsSection))
                    }
                }

                // Exactly one type ends up marked selected: the one matching the selected tab.
                typesSelectedFlow.update { types ->
                    types.map { it.copy(isSelected = it.type == selectedType) }
                }
            }
        }
    }

    private fun setPreviews(previews: List<ChatPreviewState>) {
        // An empty list shows a placeholder whose action opens chat creation instead of an empty
        // section.
        if (previews.isEmpty()) {
            chatPreviewsSection.replaceAll(
                listOf(
                    EmptySpaceItem(R.dimen.redesign_half_screen),
                    ErrorSmallWithAction(
                        iconResId = R.drawable.ic_error_no_chats,
                        message = "There is not a single chat",
                        actionName = "Send message",
                    ) {
                        onCreateChatClick()
                    },
                )
            )
            return
        }
        val uiItems = previews.map { preview ->
            ChatPreviewItem(
                chatState = preview,
                isRequest = false,
                onChatClick = {
                    onPreviewClick(preview, false)
                },
                onDeleteChatClick = {
                    onDeleteChatClick(preview)
                },
                onRoomNotificationsClick = {
                    onRoomNotificationsClick(preview)
                },
                onUnreadClick = {
                    Log.d("APP_TAG", "AllChatsVm setPreviews: onUnreadClick preview $preview")
                    preview.roomId?.let {
                        Log.d("APP_TAG", "AllChatsVm setPreviews: onUnreadClick roomId $it")
                        onRoomUnread(it)
                    }
                },
            )
        }
        chatPreviewsSection.replaceAll(uiItems)
        // The scroll signal carries the current time as its value. A MutableSharedFlow with no
        // replay drops it if nothing is collecting.
        if (selectedTypeFlow.value == ChatPreviewType.REQUESTS) {
            viewModelScope.launch {
                scrollToTopActionFlow.emit(System.currentTimeMillis())
            }
        }
    }

    private fun setRequests(requests: List<ChatPreviewState>, seenRequestIds: Set<String>) {
        // An empty request list shows a full-screen placeholder with no action.
        if (requests.isEmpty()) {
            chatRequestsSection.replaceAll(
                listOf(
                    ErrorCardFullScreenItem(
                        icon = R.drawable.ic_error_no_chats,
                        message = "There is not chat requests",
                    )
                )
            )
            return
        }
        val uiItems = requests.map { request ->
            ChatPreviewItem(
                // Already seen requests are shown without a message status
                chatState = if (request.roomId in seenRequestIds) {
                    request.withMessageStatus(ChatPreviewMessageStatus.None)
                } else {
                    request
                },
                isRequest = true,
                onChatClick = {
                    onPreviewClick(request, true)
                },
                onDeleteChatClick = {
                    onDeleteChatClick(request)
                },
                onRoomNotificationsClick = {
                    onRoomNotificationsClick(request)
                },
                onUnreadClick = {
                    Log.d("APP_TAG", "AllChatsVm setRequests: onUnreadClick preview $request")
                    request.roomId?.let {
                        Log.d("APP_TAG", "AllChatsVm setRequests: onUnreadClick roomId $it")
                        onRoomUnread(it)
                    }
                },
            )
        }
        chatRequestsSection.replaceAll(uiItems)
        // The list is scrolled to the top only when the Requests tab is the one on screen.
        if (selectedTypeFlow.value == ChatPreviewType.REQUESTS) {
            viewModelScope.launch {
                scrollToTopActionFlow.emit(System.currentTimeMillis())
            }
        }
    }

    /**
     * The when has no else branch, so it must list every ChatPreviewState subtype; both current
     * subtypes get the same copy.
     */
    private fun ChatPreviewState.withMessageStatus(status: ChatPreviewMessageStatus): ChatPreviewState {
        return when (this) {
            is ChatPreviewState.Action -> copy(messageStatus = status)
            is ChatPreviewState.Message -> copy(messageStatus = status)
        }
    }

    private fun onRoomNotificationsClick(roomPreview: ChatPreviewState) {
        val roomId = roomPreview.roomId
        viewModelScope.launch(snackBarErrorHandler) {
            val previewEnabled = roomPreview.areNotificationsEnabled()
            Log.d(
                ROOM_PUSH_DEBUG_TAG,
                "AllChatsVm chatListClick roomId=$roomId previewEnabled=$previewEnabled",
            )
            // The toggle is based on the manager's current state, not on the preview's value,
            // which is only logged and may be stale.
            val currentStateFromManager = chatsManager.isRoomNotificationsEnabled(roomId)
            Log.d(
                ROOM_PUSH_DEBUG_TAG,
                "AllChatsVm chatListClick roomId=$roomId currentStateFromManager=$currentStateFromManager nextState=${!currentStateFromManager}",
            )
            chatsManager.setRoomNotificationsEnabled(
                roomId = roomId,
                enabled = !currentStateFromManager,
            )
            val stateAfterUpdate = chatsManager.isRoomNotificationsEnabled(roomId)
            Log.d(
                ROOM_PUSH_DEBUG_TAG,
                "AllChatsVm chatListClick roomId=$roomId stateAfterUpdate=$stateAfterUpdate",
            )
            // The text comes from the state before the toggle: if notifications were off, they are
            // now on, so "Notifications enabled" is shown.
            appNavigator.showSnack(
                message = if (!currentStateFromManager) {
                    "Notifications enabled"
                } else {
                    "Notifications disabled"
                },
                type = SnackBarType.GREEN,
            )
        }
    }

    private fun onDeleteChatClick(roomPreview: ChatPreviewState) {
        val roomId = roomPreview.roomId
        // Direct chats always get both delete options; group chats get exactly one option, chosen
        // by the user's power level.
        val isPersonalChat = roomPreview.commRoomSummary.isDirect

        viewModelScope.launch(snackBarErrorHandler) {
            val session = MxHolder.requireSession()
            // Any failure while reading the room or its power levels counts as "not allowed", so
            // the group dialog falls back to "Leave the chat".
            val canDeleteForAll = runCatching {
                val room = session.getRoom(roomId)
                room?.powerLevels()?.powerLevelOf(session.myUserId)?.isModeratorOrHigher() == true
            }.getOrDefault(false)

            val items = if (isPersonalChat) {
                listOf(
                    BottomSheetChoiceItem(
                        1,
                        null,
                        null,
                        "Delete chat from me",
                        R.color.redesign_error,
                    ),
                    BottomSheetChoiceItem(
                        2,
                        null,
                        null,
                        "Delete from me and ${roomPreview.roomName}",
                        R.color.redesign_error,
                    ),
                )
            } else {
                if (canDeleteForAll) {
                    listOf(
                        BottomSheetChoiceItem(
                            2,
                            null,
                            null,
                            "Delete chat for everyone",
                            R.color.redesign_error,
                        ),
                    )
                } else {
                    listOf(
                        BottomSheetChoiceItem(
                            3,
                            null,
                            null,
                            "Leave the chat",
                            R.color.redesign_error,
                        ),
                    )
                }
            }

            appNavigator.showBottomSheetChoiceDialog(
                title = "Delete chat",
                subTitle = "Are you sure you want to proceed?",
                choices = items,
                listener = object : BottomSheetChoiceListener {
                    override fun onChoice(choice: BottomSheetChoiceItem) {
                        when (choice.id) {
                            1 -> onDeleteChatMeConfirm(roomId)
                            // Choice 2 means "delete for everyone" in direct chats, and in group
                            // chats only when the user is moderator or higher; otherwise the group
                            // dialog offers only choice 3.
                            2 -> if (isPersonalChat || canDeleteForAll) {
                                onDeleteChatAllConfirm(roomId)
                            } else {
                                onLeaveChatConfirm(roomId)
                            }

                            3 -> onLeaveChatConfirm(roomId)
                        }
                    }
                }
            )
        }
    }

    private fun onDeleteChatMeConfirm(roomId: String) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow().emit(true)
            MxHolder.deleteChatForMe(roomId)
            isLoadingFlow().emit(false)
            appNavigator.backToAllChats()
        }
    }

    private fun onDeleteChatAllConfirm(roomId: String) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow().emit(true)
            MxHolder.deleteChatForAll(roomId)
            isLoadingFlow().emit(false)
            appNavigator.backToAllChats()
        }
    }

    private fun onLeaveChatConfirm(roomId: String) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow().emit(true)
            MxHolder.session?.roomService()?.leaveRoom(roomId)
            isLoadingFlow().emit(false)
            appNavigator.backToAllChats()
        }
    }

    private fun onRoomUnread(roomId: String) {
        Log.d("APP_TAG", "AllChatsVm onRoomUnread: roomId $roomId")
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow().emit(true)
            // A new RoomHelper is built on every click from the current session.
            val roomHelper = RoomHelper(MxHolder.requireSession())
            roomHelper.markLastMessageUnread(roomId)
            isLoadingFlow().emit(false)
        }
    }

    private fun onPreviewClick(preview: ChatPreviewState, isRequest: Boolean) {
        // A preview without a room id opens nothing.
        val roomId = preview.roomId ?: return
        if (isRequest) {
            // The request is marked seen before navigating, so its unread count and message status
            // drop once the seen set updates.
            chatsManager.markChatRequestSeen(roomId)
        }
        appNavigator.toChatMessages(roomId, isRequest)
    }

    override fun onTypeSelected(selectedTypeState: ChatPreviewType) {
        viewModelScope.launch {
            selectedTypeFlow.emit(selectedTypeState)
        }
    }

    override fun onCreateChatClick() {
        appNavigator.toChatCreate()
    }

    override fun onSearchClick() {
        appNavigator.toChatSearch()
    }
}
