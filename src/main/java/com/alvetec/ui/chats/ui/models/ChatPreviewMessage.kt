package com.alvetec.ui.chats.ui.models

/**
 * A preview message is either an attachment, given only by a type string, or text.
 */
sealed class ChatPreviewMessage {
    data class Attachment(val attachmentType: String) : ChatPreviewMessage()
    data class Text(val text: String ) : ChatPreviewMessage()
}
