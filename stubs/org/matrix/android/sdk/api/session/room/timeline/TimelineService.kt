// Stand-in for the chat SDK (org.gallarel.android.sdk): not served here; only the members this app calls.
package org.gallarel.android.sdk.api.session.room.timeline

import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.internal.session.DefaultTimeline

class TimelineService internal constructor(private val room: Room) {

    /**
     * A timeline ending at eventId, or at the latest event (a live one) when eventId is null.
     */
    fun createTimeline(eventId: String?, settings: TimelineSettings): Timeline =
        DefaultTimeline(room.session, room.roomId, eventId, settings)
}
