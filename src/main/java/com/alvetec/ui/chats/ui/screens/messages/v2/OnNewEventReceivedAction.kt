/*
 * Handles one newly received timeline event by pushing its adapter operation to the view model.
 * For message-like events it then recomputes the chat state and may request a smooth scroll. It
 * reads and writes ChatMessagesV2Vm's flows, timeline controller and message section directly.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import android.util.Log

import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.getMsgType
import org.matrix.android.sdk.api.session.events.model.isTextMessage

internal class OnNewEventReceivedAction(
    val operation: AdapterOperation,
    val vm: ChatMessagesV2Vm,
    val event: Event,
    val myMxId: String,
) {

    suspend operator fun invoke() {
        // Only the two paginating operation types get hasMoreHistory refreshed from the timeline
        // controller at emit time; any other operation is emitted unchanged.
        val opToEmit = when (operation) {
            is AdapterOperation.InsertNewMessages ->
                operation.copy(hasMoreHistory = vm.timelineController.hasMoreHistory())
            is AdapterOperation.ReplaceAllForPagination ->
                operation.copy(hasMoreHistory = vm.timelineController.hasMoreHistory())
            else -> operation
        }
        vm.adapterOperationsFlow.emit(opToEmit)

        // Edit events never count as new messages, even when they are text. Text, m.album and
        // m.post events do count.
        val isMessageLikeEvent = !vm.isEditEvent(event) && (
                event.isTextMessage()
                        || event.getMsgType() == "m.album"
                        || event.getMsgType() == "m.post"
                )

        // Non-message events stop here, so they change only the adapter.
        if (!isMessageLikeEvent) return

        val messageCount = vm.allMessagesSection.messageCount
        // For example, with 20 loaded messages and more history available, the state becomes
        // HasMessagesWithHistory(20, false); with none left, it becomes AllMessagesLoaded(20).
        val newState = if (vm.timelineController.hasMoreHistory()) {
            ChatMessagesState.HasMessagesWithHistory(messageCount, false)
        } else {
            ChatMessagesState.AllMessagesLoaded(messageCount)
        }
        vm.chatStateFlow.emit(newState)
        Log.d("APP_REWORK", "ChatMessagesV2Vm: State updated after new message: $newState")

        val isAtBottom = vm.isUserAtBottomFlow.value
        val isMyMessage = event.senderId == myMxId
        // A user scrolled up in the history still gets scrolled down when the new message is their
        // own.
        val shouldAutoScroll = isAtBottom || isMyMessage

        Log.d("APP_REWORK", "ChatMessagesV2Vm: Auto-scroll check - isAtBottom=$isAtBottom, isMyMessage=$isMyMessage, shouldAutoScroll=$shouldAutoScroll")

        if (shouldAutoScroll) {
            Log.d("APP_REWORK", "ChatMessagesV2Vm: Emitting smoothScrollToTop")
            vm.smoothScrollToTop.emit(System.currentTimeMillis())
        }
    }
}
