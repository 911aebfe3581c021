// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.timeline

import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.internal.session.DefaultTimeline

class TimelineService internal constructor(private val room: Room) {

    /**
     * A timeline ending at eventId, or at the latest event (a live one) when eventId is null.
     */
    fun createTimeline(eventId: String?, settings: TimelineSettings): Timeline =
        DefaultTimeline(room.session, room.roomId, eventId, settings)
}
