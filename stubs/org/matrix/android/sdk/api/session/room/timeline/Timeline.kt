// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.timeline

/**
 * A window on a room's events that can grow into older history and follows new events while
 * it holds the latest one (it is "live").
 */
interface Timeline {
    val timelineID: String
    val isLive: Boolean

    fun addListener(listener: Listener): Boolean
    fun removeListener(listener: Listener): Boolean
    fun start()
    fun dispose()

    /**
     * The events in the window, newest first.
     */
    fun getSnapshot(): List<TimelineEvent>
    fun paginate(direction: Direction, count: Int)
    fun hasMoreToLoad(direction: Direction): Boolean
    fun getPaginationState(direction: Direction): PaginationState

    enum class Direction {
        FORWARDS,
        BACKWARDS
    }

    data class PaginationState(
        val hasMoreToLoad: Boolean = true,
        val loading: Boolean = false,
        val inError: Boolean = false
    )

    interface Listener {
        fun onTimelineUpdated(snapshot: List<TimelineEvent>) = Unit
        fun onTimelineFailure(throwable: Throwable) = Unit
        fun onNewTimelineEvents(eventIds: List<String>) = Unit
    }
}
