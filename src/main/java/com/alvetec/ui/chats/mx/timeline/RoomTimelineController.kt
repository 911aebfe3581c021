/*
 * Wraps a Matrix SDK timeline for one room and turns its callbacks into three listener events: new
 * remote events, a single initial snapshot, and pages of older history. init() finds the session
 * and room, disposes any earlier timeline, registers a Timeline.Listener, starts the timeline,
 * then launches a coroutine that polls until the timeline is live before it delivers the initial
 * snapshot with joined members, replied events and hidden-message ids. onTimelineUpdated does
 * nothing until that delivery; after it, each snapshot is compared with previousSnapshot to spot
 * older events added by loadMoreHistory(). The timeline field, previousSnapshot and the flags are
 * shared between SDK callbacks and coroutines launched on the supplied scope. init() must run
 * before loadMoreHistory(), and dispose() stops everything.
 */
package com.alvetec.ui.chats.mx.timeline

import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.models.ReplyMessageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.getMsgType
import org.matrix.android.sdk.api.session.events.model.getRelationContent
import org.matrix.android.sdk.api.session.events.model.isReply
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.members.roomMemberQueryParams
import org.matrix.android.sdk.api.session.room.timeline.Timeline
import org.matrix.android.sdk.api.session.room.timeline.TimelineEvent
import org.matrix.android.sdk.api.session.room.timeline.TimelineSettings
import org.matrix.android.sdk.api.session.room.timeline.getRelationContent
import org.matrix.android.sdk.api.session.room.timeline.isReply
import org.matrix.android.sdk.api.util.MatrixItem
import org.matrix.android.sdk.api.util.toMatrixItem

/**
 * All work started by this class runs in coroutineScope, so cancelling that scope ends the
 * live-wait loop and any pending deliveries.
 */
class RoomTimelineController(
        private val roomId: String,
        private val coroutineScope: CoroutineScope
) {
    /**
     * Null before init() and after dispose(). Each init() replaces it, and callbacks compare their
     * own timeline against this field to drop updates from a replaced instance.
     */
    private var timeline: Timeline? = null
    /**
     * Assigned in init(). Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var room: Room
    /**
     * True only when a room summary exists and its isDirect is false. A missing summary gives
     * false.
     */
    private var isGroupChat = false
    /**
     * Falls back to the literal "no_id" when no profile is available. The own-sender filters for
     * hidden messages compare against this string.
     */
    private var myMxId: String = "no_id"
    /**
     * Called from coroutines in coroutineScope. dispose() clears it, so coroutines that finish
     * later deliver nothing.
     */
    var listener: Listener? = null
    @Volatile
    private var isTimelineStarted = false
    /**
     * Baseline for detecting added events. It starts as the initial snapshot and is replaced by
     * every update that passes the guards.
     */
    private var previousSnapshot: List<TimelineEvent> = emptyList()
    /**
     * Keeps history detection off until a real baseline exists. With an empty baseline every event
     * would count as added, and the oldest previous timestamp would be Long.MAX_VALUE, so the
     * whole snapshot would be reported as history.
     */
    private var initialSnapshotLoaded = false

    interface Listener {
        /**
         * Called once for each fetched new event id. timelineEvent is null when the id is still
         * missing from the snapshot after the retry. repliedEventOverride is the fetched parent of
         * a reply, or null.
         */
        fun onNewEventReceived(
                event: Event,
                timelineEvent: TimelineEvent?,
                isGroupChat: Boolean,
                myMxId: String,
                repliedEventOverride: Event?
        )
        /**
         * addedEvents are ordered oldest first. snapshot is the full current snapshot, and both
         * maps are built from that whole snapshot, not only from the added events.
         */
        fun onHistoryLoaded(
            addedEvents: List<TimelineEvent>,
            hasMoreHistory: Boolean,
            snapshot: List<TimelineEvent>,
            repliedEvents: Map<String, ReplyMessageData>,
            hiddenMessagesIds: Set<String>
        )
        /**
         * Called at most once per init(), either once the timeline is live or after the polling
         * limit runs out.
         */
        fun onInitialSnapshotLoaded(
            snapshot: List<TimelineEvent>,
            isGroupChat: Boolean,
            myMxId: String,
            users: List<MatrixItem.UserItem>,
            repliedEvents: Map<String, ReplyMessageData>,
            hiddenMessagesIds: Set<String>
        )
    }

    /**
     * Throws IllegalStateException when there is no session or the room is unknown. It can be
     * called again: it replaces the previous timeline and resets all diff state.
     */
    fun init() {
        android.util.Log.d("APP_REWORK", "RoomTimelineController: init() started, roomId=$roomId")

        val session = MxHolder.session ?: error("Session not available")

        room = session.getRoom(roomId) ?: error("Room not found: $roomId")

        // The old timeline is disposed before it is replaced, so a second init() does not leave
        // two timelines sending callbacks.
        this.timeline?.dispose()
        // Null is passed as the anchor event id. initialSize asks the SDK for 100 events in the
        // first load.
        val timeline =
                room.timelineService()
                        .createTimeline(null, TimelineSettings(initialSize = 100))
        this.timeline = timeline

        isGroupChat = room.roomSummary()?.isDirect == false
        myMxId = MxHolder.myProfile?.userId ?: "no_id"

        android.util.Log.d(
                "APP_REWORK",
                "RoomTimelineController: Timeline created, isGroupChat=$isGroupChat, myMxId=$myMxId"
        )

        // These resets keep flags and the baseline of an earlier timeline out of this one.
        // isTimelineStarted stays false until start() returns, so callbacks fired during start()
        // are ignored.
        isTimelineStarted = false
        previousSnapshot = emptyList()
        initialSnapshotLoaded = false

        val timelineListener =
                object : Timeline.Listener {
                    override fun onNewTimelineEvents(eventIds: List<String>) {
                        android.util.Log.d(
                                "APP_REWORK",
                                "RoomTimelineController: onNewTimelineEvents called, eventIds count=${eventIds.size}, eventIds=$eventIds"
                        )
                        // The work is launched in the scope so the delays do not block the SDK
                        // callback.
                        coroutineScope.launch {
                            // The first wait is 100 ms. Any id still missing from the snapshot
                            // gets one more 200 ms wait, so each missing event waits at most about
                            // 300 ms more. The event is still delivered even if it never appears.
                            kotlinx.coroutines.delay(100)
                            var currentSnapshot = timeline.getSnapshot()
                            // Ids that contain the substring "local" are skipped entirely.
                            eventIds.filter { !it.contains("local") }.forEach { eventId ->
                                var timelineEvent = currentSnapshot.find { it.eventId == eventId }
                                if (timelineEvent == null) {
                                    kotlinx.coroutines.delay(200)
                                    currentSnapshot = timeline.getSnapshot()
                                    timelineEvent = currentSnapshot.find { it.eventId == eventId }
                                }

                                // A lookup failure becomes null. A null event is logged and
                                // skipped, and no callback is made for it.
                                val event =
                                        try {
                                            session.eventService().getEvent(roomId, eventId)
                                        } catch (e: Throwable) {
                                            null
                                        }
                                if (event != null) {
                                    android.util.Log.d(
                                            "APP_REWORK",
                                            "RoomTimelineController: New event received, eventId=$eventId, type=${event.type}, senderId=${event.senderId}"
                                    )

                                    // The parent is fetched only for replies whose in-reply-to id
                                    // is present and not blank. Any other case, or a failed fetch,
                                    // gives null.
                                    val repliedEvent =
                                            if (event.isReply()) {
                                                val inReplyToEventId =
                                                        event.getRelationContent()?.inReplyTo?.eventId
                                                if (inReplyToEventId?.isNotBlank() == true) {
                                                    try {
                                                        session.eventService()
                                                                .getEvent(
                                                                        roomId,
                                                                        inReplyToEventId
                                                                )
                                                    } catch (e: Throwable) {
                                                        null
                                                    }
                                                } else {
                                                    null
                                                }
                                            } else {
                                                null
                                            }

                                    listener?.onNewEventReceived(
                                            event,
                                            timelineEvent,
                                            isGroupChat,
                                            myMxId,
                                            repliedEvent
                                    )
                                    android.util.Log.d(
                                            "APP_REWORK",
                                            "RoomTimelineController: onNewEventReceived callback called for eventId=$eventId"
                                    )
                                } else {
                                    android.util.Log.w(
                                            "APP_REWORK",
                                            "RoomTimelineController: Failed to get event for eventId=$eventId"
                                    )
                                }
                            }
                        }
                    }

                    // Three guards run in order: the timeline must be started, it must be the
                    // current instance, and the initial snapshot must already be delivered.
                    override fun onTimelineUpdated(snapshot: List<TimelineEvent>) {
                        if (!isTimelineStarted) {
                            android.util.Log.d(
                                    "APP_REWORK",
                                    "RoomTimelineController: onTimelineUpdated - timeline not started, ignoring"
                            )
                            return
                        }

                        // After a re-init, the listener of the old timeline still holds its own
                        // timeline, so its updates stop here.
                        if (timeline !== this@RoomTimelineController.timeline) {
                            android.util.Log.d(
                                    "APP_REWORK",
                                    "RoomTimelineController: onTimelineUpdated - timeline mismatch, ignoring"
                            )
                            return
                        }

                        if (!initialSnapshotLoaded) {
                            android.util.Log.d(
                                    "APP_REWORK",
                                    "RoomTimelineController: onTimelineUpdated - waiting for initial snapshot, ignoring"
                            )
                            return
                        }

                        android.util.Log.d(
                                "APP_REWORK",
                                "RoomTimelineController: onTimelineUpdated called, snapshot size=${snapshot.size}, previousSnapshot size=${previousSnapshot.size}"
                        )

                        // The baseline is swapped before the launch, so the next update is
                        // compared with this snapshot even if this coroutine has not run yet.
                        val previousSnapshot = this@RoomTimelineController.previousSnapshot
                        this@RoomTimelineController.previousSnapshot = snapshot

                        coroutineScope.launch {
                            // Events without an eventId are left out of both sides of the
                            // comparison.
                            val previousEventIds = previousSnapshot.mapNotNull { it.eventId }.toSet()
                            val addedEvents =
                                    snapshot.filter {
                                        val eventId = it.eventId
                                        eventId != null && !previousEventIds.contains(eventId)
                                    }

                            if (addedEvents.isNotEmpty()) {
                                // Previous events without a timestamp count as Long.MAX_VALUE, so
                                // they never lower the minimum. An empty previous snapshot also
                                // gives Long.MAX_VALUE.
                                val oldestPreviousTimestamp =
                                        previousSnapshot.minOfOrNull { 
                                            it.root.originServerTs ?: Long.MAX_VALUE 
                                        } ?: Long.MAX_VALUE
                                
                                val addedEventTimestamps = addedEvents.mapNotNull { 
                                    it.root.originServerTs 
                                }
                                // Example: the oldest previous timestamp is 1000 and the added
                                // events have 900 and 1200, with 120 events now against 100
                                // before. 900 < 1000, so this counts as history. If only 1200 had
                                // been added, nothing would be reported here, because new messages
                                // reach the listener through onNewTimelineEvents instead.
                                val isBackwardsPagination = addedEventTimestamps.any { 
                                    it < oldestPreviousTimestamp 
                                } && snapshot.size >= previousSnapshot.size

                                if (isBackwardsPagination) {
                                    android.util.Log.d(
                                            "APP_REWORK",
                                            "RoomTimelineController: Backwards pagination detected, added ${addedEvents.size} events"
                                    )
                                    val hasMore = timeline.hasMoreToLoad(Timeline.Direction.BACKWARDS)
                                    android.util.Log.d(
                                            "APP_REWORK",
                                            "RoomTimelineController: hasMoreToLoad(BACKWARDS)=$hasMore"
                                    )
                                    // Sorted oldest first. An event with no timestamp counts as 0
                                    // and sorts first, and equal timestamps are ordered by
                                    // localId.
                                    val sortedAddedEvents =
                                            addedEvents.sortedWith(
                                                compareBy(
                                                    { it.root.originServerTs ?: 0L },
                                                    { it.localId }
                                                )
                                            )
                                    android.util.Log.d(
                                            "APP_REWORK",
                                            "RoomTimelineController: Calling onHistoryLoaded with ${sortedAddedEvents.size} events, hasMoreHistory=$hasMore"
                                    )
                                    
                                    // Replies and hidden ids are gathered over the whole snapshot,
                                    // so the listener gets complete maps and not only entries for
                                    // this page.
                                    val snapshotMeta = buildSnapshotMeta(snapshot)
                                    listener?.onHistoryLoaded(
                                        sortedAddedEvents,
                                        hasMore,
                                        snapshot,
                                        snapshotMeta.repliedEvents,
                                        snapshotMeta.hiddenMessagesIds
                                    )
                                }
                            }

                        }
                    }

                    // Failures are only logged. No listener method is called for them.
                    override fun onTimelineFailure(throwable: Throwable) {
                        throwable.printStackTrace()
                        android.util.Log.e(
                                "APP_REWORK",
                                "RoomTimelineController: onTimelineFailure - ${throwable.message}",
                                throwable
                        )
                    }
                }

        // The listener is added before start() so that no emission is missed. Those early
        // emissions are still dropped by the isTimelineStarted guard.
        timeline.addListener(timelineListener)
        timeline.start()
        isTimelineStarted = true
        android.util.Log.d("APP_REWORK", "RoomTimelineController: Timeline started")

        // Polls isLive up to 20 times, 500 ms apart, which is about 10 seconds. If the timeline is
        // still not live after that, the current snapshot is delivered anyway.
        coroutineScope.launch {
            android.util.Log.d(
                    "APP_REWORK",
                    "RoomTimelineController: Waiting for timeline to become live..."
            )
            var attempts = 0
            while (!timeline.isLive && attempts < 20 && isActive) {
                kotlinx.coroutines.delay(500)
                attempts++
            }

            // Cancelling the scope during the wait returns without setting initialSnapshotLoaded,
            // so history detection stays off for this timeline.
            if (!isActive) {
                android.util.Log.w(
                        "APP_REWORK",
                        "RoomTimelineController: Coroutine cancelled while waiting for isLive"
                )
                return@launch
            }

            val initialSnapshot = timeline.getSnapshot()
            android.util.Log.d(
                    "APP_REWORK",
                    "RoomTimelineController: Initial snapshot loaded, size=${initialSnapshot.size}, isLive=${timeline.isLive}"
            )

            // The baseline is set before initialSnapshotLoaded becomes true, so the first accepted
            // update is compared with this snapshot.
            previousSnapshot = initialSnapshot

            // Get room members
            val members = room.membershipService().getRoomMembers(roomMemberQueryParams {
                memberships = listOf(org.matrix.android.sdk.api.session.room.model.Membership.JOIN)
            })
            val users = members.map { it.toMatrixItem() }

            // Calculate replied events and hidden messages
            val snapshotMeta = buildSnapshotMeta(initialSnapshot)
            val hiddenMessagesIds = initialSnapshot
                .filter { it.senderInfo.userId == myMxId }
                .mapNotNull { timelineEvent ->
                    if (timelineEvent.root.getMsgType() == "m.room.message_hidden") {
                        val content = timelineEvent.root.content?.get("m.relates_to") as? Map<*, *>
                        val key = content?.get("key")
                        if (key == "hidden") {
                            content?.get("event_id") as? String
                        } else null
                    } else null
                }
                .toSet()

            // Check pagination state directly from Timeline, not from snapshot
            val paginationState = timeline.getPaginationState(org.matrix.android.sdk.api.session.room.timeline.Timeline.Direction.BACKWARDS)
            val hasMoreHistory = paginationState.hasMoreToLoad
            val isPaginating = paginationState.inError
            android.util.Log.d(
                    "APP_REWORK",
                    "RoomTimelineController: Initial pagination state - hasMoreToLoad=$hasMoreHistory, inError=$isPaginating, snapshotSize=${initialSnapshot.size}"
            )

            android.util.Log.d(
                    "APP_REWORK",
                    "RoomTimelineController: Snapshot details - events=${initialSnapshot.size}, users=${users.size}, repliedEvents=${snapshotMeta.repliedEvents.size}, hiddenMessages=${snapshotMeta.hiddenMessagesIds.size}"
            )

            // The flag is set only after this callback returns. Updates that arrive while the
            // callback runs are therefore ignored and do not become the baseline.
            listener?.onInitialSnapshotLoaded(
                    initialSnapshot,
                    isGroupChat,
                    myMxId,
                    users,
                    snapshotMeta.repliedEvents,
                    snapshotMeta.hiddenMessagesIds
            )
            initialSnapshotLoaded = true
            android.util.Log.d(
                    "APP_REWORK",
                    "RoomTimelineController: onInitialSnapshotLoaded callback called, initialSnapshotLoaded=true"
            )
        }
    }

    /**
     * Returns false when there is no timeline, whether init() has not run yet or dispose() has
     * run.
     */
    fun hasMoreHistory(): Boolean {
        return timeline?.hasMoreToLoad(Timeline.Direction.BACKWARDS) ?: false
    }

    /**
     * Pairs the reply map, keyed by the reply's eventId, with the set of event ids marked hidden
     * by the current user.
     */
    private data class SnapshotMeta(
        val repliedEvents: Map<String, ReplyMessageData>,
        val hiddenMessagesIds: Set<String>
    )

    /**
     * Returns empty results when there is no session. For each reply in the snapshot, it fetches
     * the reply event and its parent. An error thrown outside the per-event lookups ends the loop,
     * and the entries found so far are kept.
     */
    private suspend fun buildSnapshotMeta(snapshot: List<TimelineEvent>): SnapshotMeta {
        val session = MxHolder.session ?: return SnapshotMeta(emptyMap(), emptySet())
        val repliedEvents = mutableMapOf<String, ReplyMessageData>()

        try {
            val eventService = session.eventService()

            snapshot.forEach { event ->
                if (!event.isReply()) return@forEach
                val originalEvent =
                        try {
                            // If the reply event itself cannot be fetched, no entry is stored for
                            // it.
                            eventService.getEvent(event.roomId, event.eventId)
                        } catch (e: Throwable) {
                            null
                        }
                if (originalEvent != null) {
                    val reply = event.getRelationContent()?.inReplyTo?.eventId
                    // Null when the in-reply-to id is missing or the fetch fails. The entry is
                    // still stored, with a null parent.
                    val replyTo =
                            reply?.let {
                                try {
                                    eventService.getEvent(event.roomId, it)
                                } catch (e: Throwable) {
                                    null
                                }
                            }
                    repliedEvents[event.eventId] =
                            ReplyMessageData(
                                    event.eventId,
                                    replyTo,
                                    originalEvent
                            )
                }
            }
        } catch (e: Throwable) {
            // Stop collecting replies; the ones found so far are kept
        }

        /**
         * Only events sent by myMxId are checked. Example: an own event of clear type
         * "m.room.message_hidden" whose m.relates_to holds key "hidden" and event_id "X" adds "X"
         * to the set. Any other key adds nothing.
         */
        val hiddenMessagesIds =
                snapshot
                        .filter { it.senderInfo.userId == myMxId }
                        .mapNotNull { timelineEvent ->
                            if (timelineEvent.root.getClearType() == "m.room.message_hidden") {
                                val content = timelineEvent.root.content?.get("m.relates_to")
                                (content as? Map<*, *>)?.let { relatesMap ->
                                    if (relatesMap["key"] == "hidden") {
                                        (relatesMap["event_id"] as? String)
                                    } else {
                                        null
                                    }
                                }
                            } else {
                                null
                            }
                        }
                        .toSet()
        return SnapshotMeta(repliedEvents, hiddenMessagesIds)
    }
    /**
     * Only asks the SDK for an older page. The events come back later through onTimelineUpdated,
     * which reports them with onHistoryLoaded.
     */
    fun loadMoreHistory() {

        android.util.Log.d(
                "APP_REWORK",
                "RoomTimelineController: loadMoreHistory() called, hasMoreHistory=${hasMoreHistory()}"
        )

        // Holds the instance in a local, so the launched coroutine pages the same timeline even if
        // dispose() clears the field meanwhile.
        val currentTimeline = timeline
        if (currentTimeline == null) {
            android.util.Log.e(
                    "APP_REWORK",
                    "RoomTimelineController: loadMoreHistory() failed - timeline is null"
            )
            return
        }

        if (!isTimelineStarted) {
            android.util.Log.e(
                    "APP_REWORK",
                    "RoomTimelineController: loadMoreHistory() failed - timeline not started"
            )
            return
        }

        if (currentTimeline !== timeline) {
            android.util.Log.e(
                    "APP_REWORK",
                    "RoomTimelineController: loadMoreHistory() failed - timeline mismatch"
            )
            return
        }

        // 100 events per page, the same as the initial timeline size.
        val paginateSize = 100
        android.util.Log.d(
                "APP_REWORK",
                "RoomTimelineController: Calling paginate(BACKWARDS, $paginateSize)"
        )

        coroutineScope.launch {
            // Errors from paginate are logged and not rethrown, so the caller gets no signal that
            // the page failed.
            try {
                currentTimeline.paginate(Timeline.Direction.BACKWARDS, paginateSize)
                android.util.Log.d(
                        "APP_REWORK",
                        "RoomTimelineController: paginate() called successfully, requested $paginateSize events"
                )
            } catch (e: Exception) {
                android.util.Log.e(
                        "APP_REWORK",
                        "RoomTimelineController: paginate() ERROR",
                        e
                )
            }
        }
    }

    /**
     * Returns an empty list when there is no timeline.
     */
    fun getSnapshot(): List<TimelineEvent> {
        return timeline?.getSnapshot() ?: emptyList()
    }


    /**
     * The started flag is cleared first so callbacks arriving during disposal are ignored. The
     * listener is cleared so coroutines still running deliver nothing. Calling this again only
     * disposes whatever timeline is current, if any.
     */
    fun dispose() {
        isTimelineStarted = false
        timeline?.dispose()
        timeline = null
        listener = null
    }
}
