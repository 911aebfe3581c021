// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.send

import java.util.UUID
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.util.Cancelable
import org.matrix.android.sdk.api.util.NoOpCancellable

/**
 * The returned Cancelable does nothing in this stub, unlike the SDK, where cancelling can still
 * stop an event that is waiting to be sent.
 */
class SendService internal constructor(private val room: Room) {

    fun sendEvent(eventType: String, content: Map<String, Any?>?): Cancelable {
        room.session.authorized { server.send(myUserId, room.roomId, eventType, content ?: emptyMap(), null, newTxnId()) }
        return NoOpCancellable
    }

    fun redactEvent(event: Event, reason: String?): Cancelable {
        val eventId = event.eventId ?: throw IllegalArgumentException("Event without id")
        room.session.authorized { server.redact(myUserId, room.roomId, eventId, reason, newTxnId()) }
        return NoOpCancellable
    }

    private fun newTxnId() = "m" + UUID.randomUUID().toString().replace("-", "")
}
