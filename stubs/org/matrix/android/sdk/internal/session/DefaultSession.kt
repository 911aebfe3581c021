// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.internal.session

import android.content.Context
import android.net.Uri
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.matrix.android.sdk.api.auth.Credentials
import org.matrix.android.sdk.api.auth.SessionParams
import org.matrix.android.sdk.api.failure.Failure
import org.matrix.android.sdk.api.failure.GlobalError
import org.matrix.android.sdk.api.failure.MatrixError
import org.matrix.android.sdk.api.session.LiveEventListener
import org.matrix.android.sdk.api.session.Session
import org.matrix.android.sdk.api.session.content.ContentUrlResolver
import org.matrix.android.sdk.api.session.events.EventService
import org.matrix.android.sdk.api.session.events.EventStreamService
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.presence.PresenceService
import org.matrix.android.sdk.api.session.presence.model.PresenceEnum
import org.matrix.android.sdk.api.session.presence.model.UserPresence
import org.matrix.android.sdk.api.session.room.RoomService
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.model.ReadReceipt
import org.matrix.android.sdk.api.session.room.model.RoomMemberSummary
import org.matrix.android.sdk.api.session.room.model.RoomSummary
import org.matrix.android.sdk.api.session.room.model.create.CreateRoomParams
import org.matrix.android.sdk.api.session.room.sender.SenderInfo
import org.matrix.android.sdk.api.session.room.timeline.TimelineEvent
import org.matrix.android.sdk.api.session.search.SearchService
import org.matrix.android.sdk.api.session.statistics.StatisticEvent
import org.matrix.android.sdk.api.session.sync.SyncService
import org.matrix.android.sdk.api.session.user.UserService
import org.matrix.android.sdk.api.util.MatrixItem
import org.matrix.android.sdk.internal.server.HomeServer

/**
 * A session on the in-memory homeserver. Room views are read from the server each time, and the
 * server's room changes reach this session's timelines and listeners as they happen.
 */
internal class DefaultSession(
    private val context: Context,
    val server: HomeServer,
    credentials: Credentials
) : Session {

    override val sessionParams = SessionParams(credentials)
    override val myUserId: String = credentials.userId
    /**
     * Here the id is the device id, or the user id when there is none, used as it stands, whereas
     * the SDK derives the session id as a hash of the user and device ids.
     */
    override val sessionId: String = credentials.deviceId ?: credentials.userId
    override val authenticatedOkHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + credentials.accessToken).build())
            }
            .build()
    }

    private val sessionListeners = CopyOnWriteArrayList<Session.Listener>()
    val liveEventListeners = CopyOnWriteArrayList<LiveEventListener>()
    val timelines = CopyOnWriteArrayList<DefaultTimeline>()
    @Volatile var isOpen = false
    @Volatile var isSyncing = false
    private var lastSyncAt = 0L

    private val roomEventListener = HomeServer.RoomEventListener { roomId, event -> onRoomEvent(roomId, event) }

    override fun open() {
        if (isOpen) return
        isOpen = true
        server.addListener(roomEventListener)
        sessionListeners.forEach { it.onSessionStarted(this) }
    }

    override fun close() {
        if (!isOpen) return
        isOpen = false
        isSyncing = false
        server.removeListener(roomEventListener)
        timelines.toList().forEach { it.dispose() }
        sessionListeners.forEach { it.onSessionStopped(this) }
    }

    override suspend fun logOut() {
        withContext(Dispatchers.IO) { server.logout(sessionParams.credentials.accessToken) }
        SessionStore(context).clear()
        close()
        sessionListeners.forEach { it.onClearCache(this) }
    }

    override fun addListener(listener: Session.Listener) {
        sessionListeners += listener
    }

    override fun removeListener(listener: Session.Listener) {
        sessionListeners -= listener
    }

    /**
     * Each of these calls builds a new service wrapper around this session, whereas the SDK hands
     * out the same service object for the whole life of a session.
     */
    override fun roomService() = RoomService(this)
    override fun syncService() = SyncService(this)
    override fun presenceService() = PresenceService(this)
    override fun searchService() = SearchService(this)
    override fun userService() = UserService(this)
    override fun eventService() = EventService(this)
    override fun eventStreamService() = EventStreamService(this)
    override fun contentUrlResolver() = ContentUrlResolver(sessionParams.credentials.homeServer.orEmpty())

    /**
     * Checks the access token with the homeserver. A token the homeserver no longer knows is
     * reported to the listeners as InvalidToken before the failure is thrown.
     */
    fun checkToken() {
        try {
            server.whoAmI(sessionParams.credentials.accessToken)
        } catch (failure: Failure.ServerError) {
            if (failure.error.code == MatrixError.M_UNKNOWN_TOKEN) {
                sessionListeners.forEach { it.onGlobalError(this, GlobalError.InvalidToken(softLogout = false)) }
            }
            throw failure
        }
    }

    fun <T> authorized(request: DefaultSession.() -> T): T {
        checkToken()
        return request()
    }

    /**
     * Catches up with the homeserver: the events that came while the session was closed reach the
     * event stream listeners, then the listeners get a SyncTreatment report. The first sync after
     * a login only marks where the next one goes on from.
     */
    fun sync(fromForeground: Boolean) {
        if (!isOpen) return
        isSyncing = true
        val startedAt = System.currentTimeMillis()
        checkToken()
        val store = SessionStore(context)
        val since = store.loadSyncSince()
        val roomIds = server.roomIds().filter { roomSummary(it)?.membership == Membership.JOIN }
        val missed = roomIds.flatMap { roomId ->
            visibleEvents(roomId).filter { since != null && (it.originServerTs ?: 0L) > since }.map { roomId to it }
        }.sortedBy { it.second.originServerTs }
        missed.forEach { (roomId, event) -> liveEventListeners.forEach { it.onLiveEvent(roomId, event) } }
        val latest = roomIds.mapNotNull { roomId -> visibleEvents(roomId).lastOrNull()?.originServerTs }.maxOrNull()
        rememberSyncSince(maxOf(since ?: 0L, latest ?: 0L))
        val joined = roomIds.size
        val afterPause = lastSyncAt == 0L || !fromForeground
        lastSyncAt = System.currentTimeMillis()
        val report = StatisticEvent.SyncTreatment(lastSyncAt - startedAt, afterPause, joined)
        sessionListeners.forEach { it.onStatisticsEvent(this, report) }
    }

    /**
     * Kept only for the session whose login is saved, the one a restore opens again.
     */
    private fun rememberSyncSince(since: Long) {
        val store = SessionStore(context)
        if (store.load()?.userId == myUserId) store.saveSyncSince(since)
    }

    suspend fun createRoom(params: CreateRoomParams): String {
        checkToken()
        val avatarMxc = params.avatarUri?.let { uploadUri(it) }
        return server.createRoom(myUserId, params, avatarMxc)
    }

    suspend fun uploadUri(uri: Uri): String = withContext(Dispatchers.IO) {
        val resolver = context.contentResolver
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IllegalArgumentException("Cannot read $uri")
        server.upload(bytes, resolver.getType(uri))
    }

    // ---- views of the server's rooms

    private fun isHiddenSender(event: Event): Boolean =
        event.stateKey == null && event.senderId in server.account(myUserId)?.ignoredUserIds.orEmpty()

    /**
     * The room's events this user may read: all of them while joined, those before leaving when
     * the user left, none for an invite.
     */
    fun visibleEvents(roomId: String): List<Event> = server.readRoom(roomId) { room ->
        when (server.membershipOf(room, myUserId)) {
            Membership.JOIN -> room.events.toList()
            Membership.LEAVE, Membership.BAN -> {
                val left = room.events.indexOfLast { it.type == EventType.STATE_ROOM_MEMBER && it.stateKey == myUserId }
                room.events.take(left + 1)
            }
            else -> emptyList()
        }
    }.orEmpty().filterNot { isHiddenSender(it) }

    fun roomMembers(roomId: String): List<RoomMemberSummary> = server.readRoom(roomId) { room ->
        room.state.filterKeys { it.first == EventType.STATE_ROOM_MEMBER }.map { (key, event) ->
            RoomMemberSummary(
                membership = Membership.fromValue(event.content?.get("membership") as? String) ?: Membership.LEAVE,
                userId = key.second,
                displayName = event.content?.get("displayname") as? String ?: server.displayNameOf(key.second),
                avatarUrl = event.content?.get("avatar_url") as? String
            )
        }
    }.orEmpty()

    fun userItem(roomId: String, userId: String): MatrixItem.UserItem {
        val member = roomMembers(roomId).firstOrNull { it.userId == userId }
        return MatrixItem.UserItem(userId, member?.displayName ?: server.displayNameOf(userId), member?.avatarUrl)
    }

    fun presenceOf(userId: String): UserPresence? = server.account(userId)?.let { account ->
        UserPresence(
            lastActiveAgo = account.lastActiveTs?.let { System.currentTimeMillis() - it },
            presence = account.presence,
            isCurrentlyActive = account.presence == PresenceEnum.ONLINE
        )
    }

    fun roomSummary(roomId: String): RoomSummary? {
        val members = roomMembers(roomId)
        val me = members.firstOrNull { it.userId == myUserId } ?: return null
        if (me.membership == Membership.INVITE && isInvitedByIgnored(roomId)) return null
        val events = visibleEvents(roomId)
        val state = server.readRoom(roomId) { room -> room.state.toMap() }.orEmpty()
        val myMemberEvent = state[EventType.STATE_ROOM_MEMBER to myUserId]
        val isDirect = roomId in server.account(myUserId)?.directRoomIds.orEmpty() || myMemberEvent?.content?.get("is_direct") == true
        val others = members.filter { it.userId != myUserId }
        val directUser = if (isDirect) {
            others.firstOrNull { it.membership == Membership.JOIN || it.membership == Membership.INVITE } ?: others.firstOrNull()
        } else {
            null
        }
        val name = (state[EventType.STATE_ROOM_NAME to ""]?.content?.get("name") as? String)?.takeIf { it.isNotBlank() }
        val displayName = name
            ?: directUser?.let { it.displayName ?: it.userId }
            ?: others.filter { it.membership == Membership.JOIN || it.membership == Membership.INVITE }
                .joinToString(", ") { it.displayName ?: it.userId }.ifEmpty { "Empty room" }
        val avatarUrl = (state[EventType.STATE_ROOM_AVATAR to ""]?.content?.get("url") as? String) ?: directUser?.avatarUrl
        val receiptEventId = server.readRoom(roomId) { it.receipts[myUserId]?.eventId }
        val receiptIndex = events.indexOfFirst { it.eventId == receiptEventId }
        val unread = events.drop(receiptIndex + 1).count { it.senderId != myUserId && isCountedMessage(it) }
        val latest = events.lastOrNull { isCountedMessage(it) }
        return RoomSummary(
            roomId = roomId,
            displayName = displayName,
            avatarUrl = avatarUrl,
            isDirect = isDirect,
            directUserId = directUser?.userId,
            directUserPresence = directUser?.let { presenceOf(it.userId) },
            inviterId = if (me.membership == Membership.INVITE) myMemberEvent?.senderId else null,
            membership = me.membership,
            joinedMembersCount = members.count { it.membership == Membership.JOIN },
            latestPreviewableEvent = latest?.let { toTimelineEvent(roomId, it, events, members) },
            notificationCount = if (me.membership == Membership.JOIN) unread else 0,
            readMarkerId = receiptEventId
        )
    }

    private fun isInvitedByIgnored(roomId: String): Boolean = server.readRoom(roomId) { room ->
        room.state[EventType.STATE_ROOM_MEMBER to myUserId]?.senderId in server.account(myUserId)?.ignoredUserIds.orEmpty()
    } == true

    /**
     * Messages that count for unread counts and previews: not edits and not redacted.
     */
    private fun isCountedMessage(event: Event): Boolean =
        event.type == EventType.MESSAGE && !event.isRedacted() &&
            (event.content?.get("m.relates_to") as? Map<*, *>)?.get("rel_type") != "m.replace"

    fun timelineEvent(roomId: String, eventId: String): TimelineEvent? {
        val events = visibleEvents(roomId)
        val event = events.firstOrNull { it.eventId == eventId } ?: return null
        return toTimelineEvent(roomId, event, events, roomMembers(roomId))
    }

    fun toTimelineEvent(roomId: String, event: Event, events: List<Event>, members: List<RoomMemberSummary>): TimelineEvent {
        val sender = members.firstOrNull { it.userId == event.senderId }
        val receipts = server.readRoom(roomId) { room -> room.receipts.filterValues { it.eventId == event.eventId }.toMap() }.orEmpty()
        val latestEdit = events.lastOrNull {
            val relation = it.content?.get("m.relates_to") as? Map<*, *>
            relation?.get("rel_type") == "m.replace" && relation["event_id"] == event.eventId && it.senderId == event.senderId
        }
        return TimelineEvent(
            root = event,
            localId = events.indexOf(event).toLong(),
            eventId = event.eventId.orEmpty(),
            roomId = roomId,
            senderInfo = SenderInfo(
                userId = event.senderId.orEmpty(),
                displayName = sender?.displayName ?: event.senderId?.let { server.displayNameOf(it) },
                avatarUrl = sender?.avatarUrl
            ),
            readReceipts = receipts.map { (userId, receipt) ->
                ReadReceipt(members.firstOrNull { it.userId == userId } ?: RoomMemberSummary(Membership.JOIN, userId), receipt.ts)
            },
            latestEdit = latestEdit
        )
    }

    private fun onRoomEvent(roomId: String, event: Event) {
        if (!isOpen || isHiddenSender(event)) return
        if (event.type == EventType.STATE_ROOM_MEMBER && event.stateKey == myUserId &&
            event.content?.get("membership") == Membership.INVITE.value && !isInvitedByIgnored(roomId)
        ) {
            sessionListeners.forEach { it.onNewInvitedRoom(this, roomId) }
        }
        if (roomSummary(roomId)?.membership != Membership.JOIN && event.stateKey != myUserId) return
        timelines.filter { it.roomId == roomId }.forEach { it.onLiveEvent(event) }
        liveEventListeners.forEach { it.onLiveEvent(roomId, event) }
        event.originServerTs?.let { rememberSyncSince(it) }
    }
}
