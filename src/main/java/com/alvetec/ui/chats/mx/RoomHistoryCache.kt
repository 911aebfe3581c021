package com.alvetec.ui.chats.mx

/**
 * A room's latest events and the ids of the messages the user hid, kept by MxRoomHistoryHolder.
 */
data class RoomHistoryCache(
    val events: MutableList<CachedRoomEvent> = mutableListOf(),
    val hiddenIds: MutableSet<String> = mutableSetOf(),
    var updatedAt: Long = 0L
)
