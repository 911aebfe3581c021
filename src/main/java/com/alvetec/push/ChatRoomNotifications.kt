/*
 * Keeps in-memory state for per-room chat notifications: it drops duplicate events, keeps a short
 * rolling preview history per room, and derives stable ids, tags and group keys from room and
 * event ids. onMessageReceived records an event and returns the current previews together with the
 * event ids trimmed from history. trackStandaloneNotification records posted id/tag pairs, and
 * clearRoomNotification later cancels them. The three bounded maps share one lock. Clearing takes
 * state out under that lock, cancels outside it, then sweeps the platform's active notifications
 * for anything still tied to the room.
 */
package com.alvetec.push

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

object ChatRoomNotifications {
    private const val ROOM_TAG_PREFIX = "chat_room_summary:"
    private const val ROOM_MESSAGE_TAG_PREFIX = "chat_room_message:"
    private const val ROOM_GROUP_PREFIX = "chat_room_group:"
    /**
     * Rolling history size per room; the sixth stored message pushes the oldest one out into
     * removedEventIds.
     */
    private const val MAX_HISTORY_LINES = 5
    /**
     * Caps the dedup memory; once an event key is evicted, that event is accepted again as new.
     */
    private const val MAX_SEEN_EVENTS = 1000
    private const val MAX_ROOMS = 100

    private data class RoomMessage(
        val eventId: String,
        val preview: String,
    )

    private data class MutableRoomState(
        val messages: MutableList<RoomMessage> = mutableListOf(),
    )

    private data class PostedNotification(
        val id: Int,
        val tag: String?,
    )

    /**
     * messages and eventIds are parallel lists ordered oldest first; removedEventIds holds only
     * the ids trimmed during this call.
     */
    data class RoomNotificationState(
        val messages: List<String>,
        val eventIds: List<String>,
        val removedEventIds: List<String>,
    )

    /**
     * Guards all three LinkedHashMaps below, which are not thread-safe on their own.
     */
    private val lock = Any()

    // Access-ordered maps that evict the least recently used entry once over capacity.
    private val seenEvents = object : LinkedHashMap<String, Boolean>(MAX_SEEN_EVENTS, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>?): Boolean {
            return size > MAX_SEEN_EVENTS
        }
    }
    /**
     * getOrPut reads through get, which refreshes access order, so past 100 rooms the least
     * recently touched room's history is dropped.
     */
    private val roomStates = object : LinkedHashMap<String, MutableRoomState>(MAX_ROOMS, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, MutableRoomState>?): Boolean {
            return size > MAX_ROOMS
        }
    }
    private val postedStandaloneNotifications =
        object : LinkedHashMap<String, LinkedHashSet<PostedNotification>>(MAX_ROOMS, 0.75f, true) {
            override fun removeEldestEntry(
                eldest: MutableMap.MutableEntry<String, LinkedHashSet<PostedNotification>>?,
            ): Boolean {
                return size > MAX_ROOMS
            }
        }

    fun normalizeRoomId(roomId: String): String = roomId.trim()

    /**
     * Masking with Int.MAX_VALUE clears the sign bit, giving 0..Int.MAX_VALUE; String.hashCode is
     * fixed by the JVM, so ids repeat across runs, though distinct inputs can collide.
     */
    fun stableId(value: String): Int = value.hashCode() and Int.MAX_VALUE

    /**
     * The "summary|", "child|" and "intent|" prefixes keep ids of different kinds distinct for the
     * same room and event.
     */
    fun summaryNotificationId(roomId: String): Int {
        val normalizedRoomId = normalizeRoomId(roomId)
        return stableId("summary|$normalizedRoomId")
    }

    fun summaryNotificationTag(roomId: String): String {
        return ROOM_TAG_PREFIX + normalizeRoomId(roomId)
    }

    fun standaloneNotificationTag(roomId: String, eventKey: String): String {
        return ROOM_MESSAGE_TAG_PREFIX + normalizeRoomId(roomId) + ":" + eventKey.trim()
    }

    fun groupKey(roomId: String): String {
        return ROOM_GROUP_PREFIX + normalizeRoomId(roomId)
    }

    fun childNotificationId(roomId: String, eventId: String): Int {
        val normalizedRoomId = normalizeRoomId(roomId)
        val normalizedEventId = eventId.trim()
        return stableId("child|$normalizedRoomId|$normalizedEventId")
    }

    fun pendingIntentRequestCode(roomId: String, eventId: String): Int {
        val normalizedRoomId = normalizeRoomId(roomId)
        val normalizedEventId = eventId.trim()
        return stableId("intent|$normalizedRoomId|$normalizedEventId")
    }

    fun hasSeenEvent(roomId: String, eventId: String): Boolean {
        val normalizedRoomId = normalizeRoomId(roomId)
        val normalizedEventId = eventId.trim()
        // Blank ids never count as seen, so callers treat them as unseen.
        if (normalizedRoomId.isEmpty() || normalizedEventId.isEmpty()) {
            return false
        }
        synchronized(lock) {
            return seenEvents.containsKey("$normalizedRoomId|$normalizedEventId")
        }
    }

    fun trackStandaloneNotification(
        roomId: String,
        notificationId: Int,
        notificationTag: String?,
    ) {
        val normalizedRoomId = normalizeRoomId(roomId)
        if (normalizedRoomId.isEmpty()) {
            return
        }

        synchronized(lock) {
            val roomNotifications = postedStandaloneNotifications.getOrPut(normalizedRoomId) {
                linkedSetOf()
            }
            // Re-adding an element already in a LinkedHashSet keeps its old position, so removing
            // it first moves the pair to the end; equality is on both id and tag.
            roomNotifications.remove(PostedNotification(notificationId, notificationTag))
            roomNotifications.add(PostedNotification(notificationId, notificationTag))
        }
    }

    fun onMessageReceived(
        roomId: String,
        eventId: String,
        message: String,
    ): RoomNotificationState? {
        val normalizedRoomId = normalizeRoomId(roomId)
        val normalizedEventId = eventId.trim()
        val normalizedMessage = message.trim()
        if (normalizedRoomId.isEmpty() || normalizedEventId.isEmpty() || normalizedMessage.isEmpty()) {
            return null
        }

        synchronized(lock) {
            val eventKey = "$normalizedRoomId|$normalizedEventId"
            // A repeated event returns null, so the caller gets no state to post for it.
            if (seenEvents.containsKey(eventKey)) {
                return null
            }
            seenEvents[eventKey] = true

            val roomState = roomStates.getOrPut(normalizedRoomId) { MutableRoomState() }
            // The same event id can still sit in the history after its seenEvents key was evicted;
            // removing it first keeps one entry per event.
            roomState.messages.removeAll { it.eventId == normalizedEventId }
            roomState.messages.add(
                RoomMessage(
                    eventId = normalizedEventId,
                    preview = normalizedMessage,
                ),
            )

            val removedEventIds = mutableListOf<String>()
            // Example: with 5 stored, a sixth arrives, size becomes 6, index 0 is removed and its
            // id returned.
            while (roomState.messages.size > MAX_HISTORY_LINES) {
                removedEventIds += roomState.messages.removeAt(0).eventId
            }

            return RoomNotificationState(
                messages = roomState.messages.map { it.preview },
                eventIds = roomState.messages.map { it.eventId },
                removedEventIds = removedEventIds,
            )
        }
    }

    fun clearRoomNotification(context: Context, roomId: String) {
        val normalizedRoomId = normalizeRoomId(roomId)
        if (normalizedRoomId.isEmpty()) {
            return
        }

        // State is taken out under the lock, and the cancel calls then run outside it.
        val (eventIds, standaloneNotifications) = synchronized(lock) {
            // The trailing "|" stops room "a" from matching keys of room "ab"; forgetting these
            // keys lets the same events notify again after a clear.
            seenEvents.keys.removeAll { it.startsWith("$normalizedRoomId|") }
            val eventIds = roomStates.remove(normalizedRoomId)?.messages?.map { it.eventId }.orEmpty()
            val standaloneNotifications = postedStandaloneNotifications.remove(normalizedRoomId).orEmpty()
            eventIds to standaloneNotifications
        }

        val notificationManager = NotificationManagerCompat.from(context)
        eventIds.forEach { eventId ->
            notificationManager.cancel(childNotificationId(normalizedRoomId, eventId))
        }
        standaloneNotifications.forEach { notification ->
            if (notification.tag != null) {
                notificationManager.cancel(notification.tag, notification.id)
            } else {
                notificationManager.cancel(notification.id)
            }
        }
        notificationManager.cancel(summaryNotificationTag(normalizedRoomId), summaryNotificationId(normalizedRoomId))
        val platformNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val roomGroupKey = groupKey(normalizedRoomId)
        // Catches room notifications still active but not recorded here, matching by group key,
        // standalone tag prefix, or the exact summary tag and id.
        platformNotificationManager.activeNotifications
            .filter { notification ->
                notification.notification.group == roomGroupKey ||
                    notification.tag?.startsWith("$ROOM_MESSAGE_TAG_PREFIX$normalizedRoomId:") == true ||
                    (notification.tag == summaryNotificationTag(normalizedRoomId) &&
                        notification.id == summaryNotificationId(normalizedRoomId))
            }
            .forEach { notification ->
                if (notification.tag != null) {
                    platformNotificationManager.cancel(notification.tag, notification.id)
                } else {
                    platformNotificationManager.cancel(notification.id)
                }
            }
    }
}
