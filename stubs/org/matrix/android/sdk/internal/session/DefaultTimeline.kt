// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.internal.session

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.room.timeline.Timeline
import org.matrix.android.sdk.api.session.room.timeline.TimelineEvent
import org.matrix.android.sdk.api.session.room.timeline.TimelineSettings

/**
 * A window [start, end) on the room's visible events. A live window has no end and takes in new
 * events as they arrive; a window opened at an event ends there until paginated forwards.
 */
internal class DefaultTimeline(
    private val session: DefaultSession,
    val roomId: String,
    private val initialEventId: String?,
    private val settings: TimelineSettings
) : Timeline {

    override val timelineID: String = UUID.randomUUID().toString()
    private val listeners = CopyOnWriteArrayList<Timeline.Listener>()
    @Volatile private var start = 0
    @Volatile private var end: Int? = null
    @Volatile private var started = false

    override val isLive: Boolean
        get() = started && end == null

    override fun addListener(listener: Timeline.Listener) = listeners.add(listener)

    override fun removeListener(listener: Timeline.Listener) = listeners.remove(listener)

    override fun start() {
        if (started) return
        val events = session.visibleEvents(roomId)
        val anchor = initialEventId?.let { id -> events.indexOfFirst { it.eventId == id } }?.takeIf { it >= 0 }
        if (anchor == null) {
            start = maxOf(0, events.size - settings.initialSize)
        } else {
            start = maxOf(0, anchor + 1 - settings.initialSize / 2)
            end = (anchor + 1 + settings.initialSize / 2).takeIf { it < events.size }
        }
        started = true
        session.timelines += this
        notifyUpdated()
    }

    override fun dispose() {
        started = false
        session.timelines -= this
        listeners.clear()
    }

    override fun getSnapshot(): List<TimelineEvent> {
        if (!started) return emptyList()
        val events = session.visibleEvents(roomId)
        val members = session.roomMembers(roomId)
        val window = events.subList(minOf(start, events.size), minOf(end ?: events.size, events.size))
        val timelineEvents = window.map { session.toTimelineEvent(roomId, it, events, members) }
        return if (settings.buildReadReceipts) timelineEvents.asReversed().toList() else timelineEvents.map { it.copy(readReceipts = emptyList()) }.asReversed()
    }

    override fun paginate(direction: Timeline.Direction, count: Int) {
        if (!started || !hasMoreToLoad(direction)) return
        when (direction) {
            Timeline.Direction.BACKWARDS -> start = maxOf(0, start - count)
            Timeline.Direction.FORWARDS -> end = end?.plus(count)?.takeIf { it < session.visibleEvents(roomId).size }
        }
        notifyUpdated()
    }

    override fun hasMoreToLoad(direction: Timeline.Direction): Boolean = when (direction) {
        Timeline.Direction.BACKWARDS -> start > 0
        Timeline.Direction.FORWARDS -> end != null
    }

    /**
     * Loading and error are fixed to false here because paging only moves a window over events
     * already held, whereas the SDK's timeline fetches pages from the homeserver and can report a
     * page as loading or failed.
     */
    override fun getPaginationState(direction: Timeline.Direction) =
        Timeline.PaginationState(hasMoreToLoad = hasMoreToLoad(direction), loading = false, inError = false)

    /**
     * A new event of the room: a live window takes it in and tells its listeners.
     */
    fun onLiveEvent(event: Event) {
        if (!isLive) return
        event.eventId?.let { id -> listeners.forEach { it.onNewTimelineEvents(listOf(id)) } }
        notifyUpdated()
    }

    private fun notifyUpdated() {
        if (listeners.isEmpty()) return
        val snapshot = getSnapshot()
        listeners.forEach { it.onTimelineUpdated(snapshot) }
    }
}
