package com.alvetec.ui.chats.mx

import org.matrix.android.sdk.api.session.Session
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.util.Cancelable

object MxRoomMessageDeleteHelper {
    /**
     * Returns the id in "m.relates_to"."event_id", or null if either level is missing or of
     * another type.
     */
    fun getDeletedEventId(content: Map<String, Any> ): String? {
        @Suppress("UNCHECKED_CAST")
        val relatesTo = content["m.relates_to"] as? Map<String, Any>
        return relatesTo?.get("event_id") as? String
    }

    /**
     * Throws IllegalArgumentException for an unknown room id. Otherwise it returns the Cancelable
     * from sendEvent for the annotation event.
     */
    fun deleteMessageLocally(session: Session, roomId: String, eventId: String): Cancelable {
        // 1. Get the Room object
        val room : Room = session.roomService().getRoom(roomId) ?:
            throw IllegalArgumentException("Room not found: $roomId")

        // 2. Get the SendService from the Room
        val sendService = room.sendService()

        // 3. Prepare the content marking the message as hidden
        val content = mapOf(
            "m.relates_to" to mapOf(
                "rel_type" to "m.annotation",
                "event_id" to eventId,        // The event_id of the original message being "hidden"
                "key" to "hidden"             // A custom key indicating the message is hidden
            )
        )

        // 4. Send the custom "hidden" event
        return sendService.sendEvent(
            "m.room.message_hidden",
            content
        )
    }
}
