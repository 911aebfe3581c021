/*
 * Forwards one message through MxHolder.forwardMessage, packing the original sender's id, name and
 * body into MxMsgForwardData, then has the view model sync Matrix.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.classes.MxMsgForwardData
import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs

/**
 * Helper class to send forwarded message
 */
internal class ForwardMessageSender(
    private val vm: ChatMessagesV2Vm,
    private val messageToForward: ForwardMessageArgs
) {
    suspend fun send() {
        MxHolder.forwardMessage(
            messageToForward.originalRoomId,
            messageToForward.originalEventId,
            messageToForward.targetRoomId,
            MxMsgForwardData(
                messageToForward.originalSenderId,
                messageToForward.originalSenderName,
                messageToForward.originalBody
            )
        )
        // Runs only after forwardMessage returns without throwing, so a failed forward skips the
        // sync.
        vm.syncMatrix()
    }
}
