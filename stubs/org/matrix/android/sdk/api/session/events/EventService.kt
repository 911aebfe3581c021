// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.events

import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.internal.server.HomeServer
import org.matrix.android.sdk.internal.session.DefaultSession

class EventService internal constructor(private val session: DefaultSession) {

    /**
     * Throws Failure.ServerError M_NOT_FOUND when the event is unknown or not visible.
     */
    suspend fun getEvent(roomId: String, eventId: String): Event =
        session.visibleEvents(roomId).firstOrNull { it.eventId == eventId }
            ?: throw HomeServer.notFound("Event not found")
}
