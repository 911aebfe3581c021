/*
 * Keeps an in-memory cache of recent Matrix events per room, keyed by room id, and saves it with
 * Hawk under a key for each user. initialize sets the current user, clearing the caches when the
 * user changes, and loads what was saved. prime fills caches for many rooms by briefly opening a
 * timeline in each one, and applyLiveEvent folds incoming messages, reactions, redactions and
 * hidden markers into a room's cache. Every change ends with trim, which sorts the events by
 * timestamp and keeps the newest 40, and then with persist, which skips a write that comes within
 * 2 seconds of the last one unless forced. getPreviewEvent reads a cache and picks the newest
 * message that can be shown.
 */
package com.alvetec.ui.chats.mx

import android.util.Log
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.matrix.android.sdk.api.session.Session
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.getMsgType
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.getTimelineEvent
import org.matrix.android.sdk.api.session.room.members.roomMemberQueryParams
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.timeline.TimelineEvent
import org.matrix.android.sdk.api.session.room.timeline.TimelineSettings
import org.matrix.android.sdk.api.session.room.timeline.getLastMessageContent

object MxRoomHistoryHolder {
    /**
     * A write that is not forced and comes within 2,000 ms of the last one is skipped, not
     * delayed, so its changes are saved only by a later persist.
     */
    private const val PERSIST_DEBOUNCE_MS = 2_000L
    /**
     * Used both as the initial timeline size in prime and as the per-room cap that trim enforces.
     */
    private const val CACHE_LIMIT = 40

    /**
     * prime's IO coroutines write to this map under synchronized(caches).
     */
    private val caches: MutableMap<String, RoomHistoryCache> = linkedMapOf()
    private val persistMutex = Mutex()
    /**
     * Hidden markers count only when their sender equals this id.
     */
    private var currentUserId: String? = null
    /**
     * Read and written only inside persistMutex.
     */
    private var lastPersistAt = 0L

    /**
     * Each account gets its own saved map, so switching users never loads another user's caches.
     */
    private fun cacheKey(userId: String) = "mx_room_history_cache_$userId"

    /**
     * When the user is the same, entries stay in memory and loadFromDisk's putAll overwrites any
     * room that also has a saved copy.
     */
    suspend fun initialize(session: Session) {
        val userId = session.myUserId
        if (currentUserId != userId) {
            caches.clear()
            currentUserId = userId
        }
        loadFromDisk(userId)
    }

    fun hasCache(roomId: String): Boolean = caches.containsKey(roomId)

    /**
     * Keeps the input order and any duplicate ids.
     */
    fun getMissingRooms(roomIds: List<String>): List<String> {
        return roomIds.filter { !caches.containsKey(it) }
    }

    /**
     * The write is forced, so the empty map replaces this user's saved data even inside the
     * debounce window.
     */
    suspend fun clear(session: Session) {
        caches.clear()
        persist(session, force = true)
    }

    suspend fun prime(roomIds: List<String>, session: Session) {
        coroutineScope {
            // An empty list returns before any timeline or disk work is done.
            if (roomIds.isEmpty()) return@coroutineScope
            val userId = session.myUserId
            // The chunks are flattened back into one list, so every room's task is started at
            // once.
            val tasks = roomIds.chunked(5).flatMap { chunk ->
                chunk.map { roomId ->
                    async(Dispatchers.IO) {
                        try {
                            // A room the session does not know is skipped, so getMissingRooms
                            // keeps reporting it.
                            val room = session.getRoom(roomId) ?: return@async
                            val timeline = room.timelineService().createTimeline(
                                null,
                                TimelineSettings(initialSize = CACHE_LIMIT, buildReadReceipts = false)
                            )
                            timeline.start()
                            // The finally block disposes the timeline even if the wait or the
                            // snapshot throws.
                            val events = try {
                            // Give the timeline a short while to become live before taking the snapshot
                            var retry = 0
                            // At most 8 polls of 150 ms, so the wait is about 1.2 s at most; the
                            // snapshot is taken whether or not the timeline is live.
                            while (!timeline.isLive && retry < 8) {
                                delay(150)
                                retry++
                            }
                            timeline.getSnapshot()
                            } finally {
                                timeline.dispose()
                            }

                            // A fresh cache replaces the room's whole entry, including events that
                            // applyLiveEvent added earlier.
                            val cache = RoomHistoryCache()
                            events.forEach { timelineEvent ->
                                cache.events += toCachedEvent(timelineEvent)
                            }
                            // Hidden ids are built from the full snapshot before trim, so they
                            // survive even if trim drops their marker events.
                            rebuildHiddenIds(cache)
                            trim(cache)
                            synchronized(caches) { caches[roomId] = cache }
                        } catch (e: Throwable) {
                            Log.d("APP_TAG", "MxRoomHistoryHolder.prime error ${e.message}")
                        }
                    }
                }
            }
            // One write, not forced, after all rooms finish; it is skipped if another write
            // happened less than 2 s ago.
            tasks.forEach { it.await() }
            persist(userId, force = false)
        }
    }

    suspend fun applyLiveEvent(roomId: String, event: Event, session: Session) {
        val type = event.getClearType()
        // Any other event type returns here, with no cache entry created and no write.
        if (type != "m.room.message" && type != "m.reaction" && type != "m.room.redaction" && type != "m.room.message_hidden") {
            return
        }
        // A room with no cache gets an empty one, so hasCache turns true even though the older
        // history is absent.
        val cache = caches.getOrPut(roomId) { RoomHistoryCache() }
        // The redaction event is not stored; it only flags its target, and a target that is not
        // cached leaves the events unchanged.
        if (event.getClearType() == "m.room.redaction") {
            val redactedEventId = event.redacts
            if (redactedEventId != null) {
                val index = cache.events.indexOfFirst { it.eventId == redactedEventId }
                if (index >= 0) {
                    val current = cache.events[index]
                    cache.events[index] = current.copy(
                        redacts = redactedEventId,
                        isRedacted = true
                    )
                }
            }
        } else {
            val incoming = toCachedEvent(event, resolveSenderName(roomId, event, session))
            // The marker event is also stored below as an ordinary event; getPreviewEvent filters
            // it out by type.
            if (incoming.type == "m.room.message_hidden" && incoming.senderId == currentUserId && incoming.relatesToKey == "hidden") {
                incoming.relatesToEventId?.let { cache.hiddenIds += it }
            }
            // An edit changes its target in place and is not stored itself; if the target is not
            // cached, the edit is dropped. For example, a target with body "hi" and an edit whose
            // m.new_content body is "hello" leaves the target with body "hello" and keeps its id
            // and timestamp.
            if (incoming.relationType == "m.replace" && incoming.relatesToEventId != null) {
                val targetIndex = cache.events.indexOfFirst { it.eventId == incoming.relatesToEventId }
                if (targetIndex >= 0) {
                    val target = cache.events[targetIndex]
                    cache.events[targetIndex] = target.copy(
                        msgType = incoming.msgType ?: target.msgType,
                        body = (event.getClearContent()?.get("m.new_content") as? Map<*, *>)?.get("body")?.toString() ?: target.body
                    )
                }
            } else {
                // Removing any entry with the same id first means an event delivered twice
                // replaces the old copy instead of adding a second one.
                cache.events.removeAll { item -> item.eventId == incoming.eventId }
                cache.events += incoming
            }
        }
        cache.updatedAt = System.currentTimeMillis()
        trim(cache)
        persist(session, force = false)
    }

    /**
     * Tries three sources in turn: the timeline event's sender info, then joined or invited
     * members, then the user profile. Each lookup sits in runCatching, so an error or a blank name
     * moves on to the next source, and the result is null when all three fail or the sender is
     * missing.
     */
    private fun resolveSenderName(roomId: String, event: Event, session: Session): String? {
        val senderId = event.senderId?.trim().orEmpty()
        if (senderId.isBlank()) return null

        val eventId = event.eventId?.trim().orEmpty()
        if (eventId.isNotBlank()) {
            runCatching {
                session.getRoom(roomId)
                    ?.getTimelineEvent(eventId)
                    ?.senderInfo
                    ?.displayName
                    ?.trim()
            }.getOrNull()
                ?.takeIf { it.isNotBlank() }
                ?.let { return it }
        }

        runCatching {
            session.getRoom(roomId)
                ?.membershipService()
                ?.getRoomMembers(
                    roomMemberQueryParams {
                        memberships = listOf(Membership.JOIN, Membership.INVITE)
                    }
                )
                ?.firstOrNull { it.userId == senderId }
                ?.displayName
                ?.trim()
        }.getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { return it }

        return runCatching {
            session.userService().getUser(senderId)?.displayName?.trim()
        }.getOrNull()
            ?.takeIf { it.isNotBlank() }
    }

    /**
     * Sorts by timestamp, with a null timestamp counted as 0 so it sorts first, filters, then
     * takes the last match. m.post, m.album and m.image count even with a blank body. For example,
     * text "hi" at 100 and an image with no body at 200 give the image.
     */
    fun getPreviewEvent(roomId: String): CachedPreviewEvent? {
        val cache = caches[roomId] ?: return null
        val hiddenIds = cache.hiddenIds
        return cache.events
            .sortedBy { it.originServerTs ?: 0L }
            .asSequence()
            .filter { it.type == "m.room.message" }
            .filter { !it.isRedacted && it.redacts == null }
            .filter { it.msgType != "m.room.message_hidden" }
            .filter { !hiddenIds.contains(it.eventId) }
            .filter { it.relationType != "m.replace" }
            .lastOrNull { event ->
                when (event.msgType) {
                    "m.post", "m.album", "m.image" -> true
                    else -> !event.body.isNullOrBlank()
                }
            }
            ?.let {
                CachedPreviewEvent(
                    eventId = it.eventId,
                    senderId = it.senderId,
                    senderName = it.senderName,
                    originServerTs = it.originServerTs,
                    type = it.type,
                    msgType = it.msgType,
                    body = it.body
                )
            }
    }

    /**
     * The body prefers getLastMessageContent, so an edited message shows its latest text, and
     * falls back to the raw body. Relation fields that are not strings become null through as?.
     */
    private fun toCachedEvent(timelineEvent: TimelineEvent): CachedRoomEvent {
        val root = timelineEvent.root
        val content = root.getClearContent()
        val relatesTo = content?.get("m.relates_to") as? Map<*, *>
        val body = timelineEvent.getLastMessageContent()?.body
            ?: content?.get("body")?.toString()
        return CachedRoomEvent(
            eventId = timelineEvent.eventId,
            senderId = root.senderId,
            senderName = timelineEvent.senderInfo.displayName,
            originServerTs = root.originServerTs,
            type = root.getClearType(),
            msgType = root.getMsgType(),
            body = body,
            redacts = root.redacts,
            isRedacted = root.isRedacted(),
            relationType = relatesTo?.get("rel_type") as? String,
            relatesToEventId = relatesTo?.get("event_id") as? String,
            relatesToKey = relatesTo?.get("key") as? String
        )
    }

    /**
     * A missing event id becomes an empty string, and a blank display name falls back to the
     * sender id.
     */
    private fun toCachedEvent(event: Event, senderDisplayName: String?): CachedRoomEvent {
        val content = event.getClearContent()
        val relatesTo = content?.get("m.relates_to") as? Map<*, *>
        val body = content?.get("body")?.toString()
        return CachedRoomEvent(
            eventId = event.eventId.orEmpty(),
            senderId = event.senderId,
            senderName = senderDisplayName?.takeIf { it.isNotBlank() } ?: event.senderId,
            originServerTs = event.originServerTs,
            type = event.getClearType(),
            msgType = event.getMsgType(),
            body = body,
            redacts = event.redacts,
            isRedacted = event.isRedacted(),
            relationType = relatesTo?.get("rel_type") as? String,
            relatesToEventId = relatesTo?.get("event_id") as? String,
            relatesToKey = relatesTo?.get("key") as? String
        )
    }

    /**
     * Only markers still in the cache are seen, so ids whose markers were already trimmed are lost
     * when this rebuilds.
     */
    private fun rebuildHiddenIds(cache: RoomHistoryCache) {
        cache.hiddenIds.clear()
        cache.events
            .filter { it.type == "m.room.message_hidden" }
            .forEach {
                if (it.senderId == currentUserId && it.relatesToKey == "hidden" && it.relatesToEventId != null) {
                    cache.hiddenIds += it.relatesToEventId
                }
            }
    }

    /**
     * With 45 events, fromIndex is 5 and indices 5 to 44 are kept. toList copies the subList,
     * which is only a view of the list that is cleared next.
     */
    private fun trim(cache: RoomHistoryCache) {
        if (cache.events.size > 1) {
            cache.events.sortBy { it.originServerTs ?: 0L }
        }
        if (cache.events.size > CACHE_LIMIT) {
            val fromIndex = cache.events.size - CACHE_LIMIT
            val trimmed = cache.events.subList(fromIndex, cache.events.size).toList()
            cache.events.clear()
            cache.events += trimmed
        }
    }

    /**
     * putAll overwrites in-memory rooms that share an id with a saved room; rooms held only in
     * memory are kept.
     */
    private suspend fun loadFromDisk(userId: String) {
        val saved = Hawk.get<Map<String, RoomHistoryCache>>(cacheKey(userId), emptyMap())
        if (saved.isNotEmpty()) {
            caches.putAll(saved)
        }
    }

    private suspend fun persist(session: Session, force: Boolean) {
        persist(session.myUserId, force)
    }

    /**
     * The mutex orders the time check and the write across callers. lastPersistAt is set before
     * writing, so a write that fails still starts the debounce window, and the whole map is stored
     * under the user's key.
     */
    private suspend fun persist(userId: String, force: Boolean) {
        persistMutex.withLock {
            val now = System.currentTimeMillis()
            if (!force && now - lastPersistAt < PERSIST_DEBOUNCE_MS) {
                return
            }
            lastPersistAt = now
            withContext(Dispatchers.IO) {
                Hawk.put(cacheKey(userId), caches)
            }
        }
    }
}
