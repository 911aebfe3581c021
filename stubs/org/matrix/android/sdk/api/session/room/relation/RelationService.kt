// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.relation

import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.util.Cancelable
import org.matrix.android.sdk.api.util.NoOpCancellable

class RelationService internal constructor(private val room: Room) {

    /**
     * Sends an m.annotation reaction, unless the user already reacted with the same key.
     */
    fun sendReaction(targetEventId: String, reaction: String): Cancelable {
        val session = room.session
        val alreadySent = session.server.readRoom(room.roomId) { serverRoom ->
            serverRoom.events.any {
                val relation = it.content?.get("m.relates_to") as? Map<*, *>
                it.type == EventType.REACTION && it.senderId == session.myUserId && !it.isRedacted() &&
                    relation?.get("event_id") == targetEventId && relation["key"] == reaction
            }
        } == true
        if (!alreadySent) {
            val content = mapOf("m.relates_to" to mapOf("rel_type" to "m.annotation", "event_id" to targetEventId, "key" to reaction))
            room.sendService().sendEvent(EventType.REACTION, content)
        }
        return NoOpCancellable
    }
}
