// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room

import org.matrix.android.sdk.api.query.QueryStringValue
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.room.members.MembershipService
import org.matrix.android.sdk.api.session.room.model.RoomSummary
import org.matrix.android.sdk.api.session.room.read.ReadService
import org.matrix.android.sdk.api.session.room.relation.RelationService
import org.matrix.android.sdk.api.session.room.send.SendService
import org.matrix.android.sdk.api.session.room.state.StateService
import org.matrix.android.sdk.api.session.room.timeline.TimelineEvent
import org.matrix.android.sdk.api.session.room.timeline.TimelineService
import org.matrix.android.sdk.internal.session.DefaultSession

/**
 * A room as the session's user sees it.
 */
class Room internal constructor(val roomId: String, internal val session: DefaultSession) {
    fun roomSummary(): RoomSummary? = session.roomSummary(roomId)
    fun timelineService() = TimelineService(this)
    fun sendService() = SendService(this)
    fun readService() = ReadService(this)
    fun relationService() = RelationService(this)
    fun stateService() = StateService(this)
    fun membershipService() = MembershipService(this)
}

/**
 * The current state event of the type whose state key matches.
 */
fun Room.getStateEvent(eventType: String, stateKey: QueryStringValue = QueryStringValue.NoCondition): Event? =
    session.server.readRoom(roomId) { room ->
        room.state.entries.lastOrNull { (key, _) -> key.first == eventType && stateKey.matches(key.second) }?.value
    }

fun Room.getTimelineEvent(eventId: String): TimelineEvent? = session.timelineEvent(roomId, eventId)
