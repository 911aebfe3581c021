/*
 * Declares the contract between a chat messages screen and its view model. The screen reports its
 * lifecycle, scrolling, input and clicks through init and the on* methods. The view model answers
 * through flows of adapter operations, scroll requests, room data, input state and chat state.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.ui.chats.ui.models.ChatInputData
import com.alvetec.ui.chats.ui.models.ChatInputState
import com.alvetec.ui.chats.ui.models.ChatRoomData
import com.alvetec.ui.chats.ui.models.MessageData
import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs
import com.alvetec.ui.chats.ui.screens.messages.ForwardPostArgs
import com.alvetec.ui.chats.ui.screens.messages.FoundMessageArgs
import com.alvetec.ui.chats.ui.screens.messages.InitialTextArg
import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

import java.util.UUID

import kotlinx.coroutines.flow.Flow

interface IChatMessagesV2Vm : IBaseMvvmViewModel {

    val adapterOperationsFlow: Flow<AdapterOperation>
    val scrollToTop: Flow<Long>
    /**
     * ChatMessagesV2Vm's smoothScrollToTop receives the current time in milliseconds from
     * OnNewEventReceivedAction whenever a new message should trigger an auto-scroll.
     */
    val smoothScrollToTop: Flow<Long>
    val scrollToEventId: Flow<Pair<Long, String>>
    val roomDataFlow: Flow<ChatRoomData>
    val inputStateFlow: Flow<ChatInputState>
    val chatStateFlow: Flow<ChatMessagesState>

    /**
     * Each of the three argument objects may be null, and initialText defaults to null, so a
     * caller can pass only the ones it has.
     */
    fun init(
        roomId: String,
        isRequest: Boolean,
        forwardMessageArgs: ForwardMessageArgs?,
        foundMessageArgs: FoundMessageArgs?,
        forwardPostArgs: ForwardPostArgs?,
        initialText: InitialTextArg? = null,
    )

    fun onChatScreenResumed()
    fun onChatScreenPaused()
    fun onNearHistoryEnd()
    fun onUserScrollPosition(isAtBottom: Boolean)

    fun onInputAttachmentsChanged(attachments: List<UUID>)
    /**
     * Reply, forward and edit targets are each nullable, so one call covers a plain send, a reply,
     * a forward or an edit.
     */
    fun onInputConfirm(
        input: ChatInputData,
        messageToReply: MessageData?,
        messageToForward: ForwardMessageArgs?,
        messageToEdit: MessageData?,
    )

    fun onDetailsClick()
    fun onSearchClick()
    fun onClearInputState()
    fun onRequestAcceptClick()
    fun onRequestBlockClick()
    fun onRequestDeleteClick()

    fun scrollToMessage(eventId: String)
}
