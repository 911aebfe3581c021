package com.alvetec.ui.chats.mx

/**
 * The message a room preview shows, taken from a room's cached history.
 */
data class CachedPreviewEvent(
    val eventId: String,
    val senderId: String?,
    val senderName: String?,
    val originServerTs: Long?,
    val type: String?,
    val msgType: String?,
    val body: String?
)
