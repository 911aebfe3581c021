package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.ui.chats.ui.models.MessageData
import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs
import com.alvetec.ui.navigation.SnackBarType

/**
 * Extension on [ChatMessagesV2Vm] that navigates to a new chat messages screen with the
 * chosen forward target and pre populated forward arguments. Shows a snack bar if the message
 * author data is unavailable.
 */
internal fun ChatMessagesV2Vm.forwardToChatRequest(messageToForward: MessageData, forwardToChatId: String) {
    val authorData = messageToForward.authorData
    // Without author data the forward arguments cannot be built, so the user sees a snack bar and
    // no navigation happens.
    if (authorData == null) {
        appNavigator.showSnack("Can't forward this message", SnackBarType.RED)
        return
    }
    val args = ForwardMessageArgs(
        originalSenderId = authorData.mxId,
        originalSenderName = authorData.name,
        originalBody = messageToForward.text,
        originalRoomId = requireRoomId(),
        originalEventId = messageToForward.eventId,
        targetRoomId = forwardToChatId,
    )
    // The chat id and the forward arguments both carry the same target chat.
    appNavigator.toChatMessagesForward(forwardToRoomId = forwardToChatId, forwardData = args)
}
