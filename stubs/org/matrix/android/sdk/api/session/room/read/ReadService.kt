// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.read

import org.matrix.android.sdk.api.session.room.Room

class ReadService internal constructor(private val room: Room) {

    enum class MarkAsReadParams {
        READ_RECEIPT,
        READ_MARKER,
        BOTH
    }

    /**
     * Moves the user's read receipt to the room's latest event.
     */
    suspend fun markAsRead(params: MarkAsReadParams = MarkAsReadParams.BOTH, mainTimeLineOnly: Boolean = true) {
        val latest = room.session.server.readRoom(room.roomId) { it.events.lastOrNull()?.eventId } ?: return
        room.session.authorized { server.setReceipt(myUserId, room.roomId, latest) }
    }

    /**
     * The event the user's read receipt is on, if any.
     */
    fun getUserReadReceipt(userId: String): String? =
        room.session.server.readRoom(room.roomId) { it.receipts[userId]?.eventId }
}
