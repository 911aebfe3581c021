package com.alvetec.ui.chats.mx

/**
 * One room event as MxRoomHistoryHolder keeps it on disk, flattened to what room previews need.
 */
data class CachedRoomEvent(
    val eventId: String,
    val senderId: String?,
    val senderName: String?,
    val originServerTs: Long?,
    val type: String?,
    val msgType: String?,
    val body: String?,
    val redacts: String?,
    val isRedacted: Boolean,
    val relationType: String?,
    val relatesToEventId: String?,
    val relatesToKey: String?
)
