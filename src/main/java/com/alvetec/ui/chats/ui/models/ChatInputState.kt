/*
 * Models the chat input area as an editable input, a pending request, or an invite preview.
 */
package com.alvetec.ui.chats.ui.models

import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs

sealed class ChatInputState {
    /**
     * Reply, edit and forward data are each nullable, so a null field means that mode is off.
     */
    data class Input(
        val inputData: ChatInputData,
        val replyToMessageData: MessageData?,
        val editMessageData: MessageData?,
        val forwardMessageData: ForwardMessageArgs?,
        val version: Long = System.currentTimeMillis(),
    ) : ChatInputState()

    data object Request: ChatInputState()

    data object InvitePreview: ChatInputState()
}
