/*
 * Owns the one chat session of the Matrix SDK and does all the chat work for the screens. login
 * gets a token from the backend and logs in. openSession then attaches listeners, opens the
 * session, starts sync, primes MxRoomHistoryHolder and bumps roomsChangedFlow, while closeSession
 * and logOut undo this. The room list flows recompute from the session's room summaries whenever
 * roomsChangedFlow or the local unread set changes. Live events are applied to MxRoomHistoryHolder
 * on one thread under roomHistoryMutex before the lists are refreshed.
 */
package com.alvetec.ui.chats.mx

import android.content.Context
import android.util.Log
import com.alvetec.BuildConfig
import com.alvetec.TheApp
import com.alvetec.data.data.api.MatrixApiService
import com.alvetec.data.data.api.MxRoomInviteRequest
import com.alvetec.data.data.api.utils.service.BackendHost
import com.alvetec.data.data.model.response.authors.toAuthorsList
import com.alvetec.data.data.model.response.mx.MxRoomInitialSyncResponse
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.activity.snack.ChatSnackContent
import com.alvetec.ui.activity.snack.ChatSnackData
import com.alvetec.ui.chats.mx.classes.MxChatMediaItem
import com.alvetec.ui.chats.mx.classes.MxMsgForwardData
import com.alvetec.ui.chats.ui.models.ChatGroupDeleteMembers
import com.alvetec.ui.chats.ui.models.ChatGroupEditingInfo
import com.alvetec.ui.chats.ui.models.ChatGroupInvitingMembers
import com.alvetec.ui.chats.ui.models.ChatGroupLink
import com.alvetec.ui.chats.ui.models.ChatGroupRights
import com.alvetec.ui.chats.ui.models.ChatPreviewMessage
import com.alvetec.ui.chats.ui.models.ChatPreviewMessageAuthor
import com.alvetec.ui.chats.ui.models.ChatPreviewMessageStatus
import com.alvetec.ui.chats.ui.models.ChatPreviewState
import com.alvetec.ui.chats.ui.models.CreateGroupChatSettings
import com.alvetec.ui.chats.ui.models.MxContentAlbumItem
import com.alvetec.ui.chats.ui.screens.messages.ForwardPostArgs
import com.alvetec.ui.navigation.AppNavigator
import com.orhanobut.hawk.Hawk
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.matrix.android.sdk.api.Matrix
import org.matrix.android.sdk.api.failure.GlobalError
import org.matrix.android.sdk.api.query.QueryStringValue
import org.matrix.android.sdk.api.session.LiveEventListener
import org.matrix.android.sdk.api.session.Session
import org.matrix.android.sdk.api.session.content.ContentUrlResolver
import org.matrix.android.sdk.api.session.crypto.MXCryptoError
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.events.model.getMsgType
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.getStateEvent
import org.matrix.android.sdk.api.session.room.getTimelineEvent
import org.matrix.android.sdk.api.session.room.members.roomMemberQueryParams
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.model.RoomSummary
import org.matrix.android.sdk.api.session.room.model.create.CreateRoomParams
import org.matrix.android.sdk.api.session.room.model.create.CreateRoomPreset
import org.matrix.android.sdk.api.session.room.roomSummaryQueryParams
import org.matrix.android.sdk.api.session.room.timeline.TimelineSettings
import org.matrix.android.sdk.api.session.user.model.User
import org.matrix.android.sdk.api.util.Cancelable
import org.joda.time.LocalDateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Holds the chat session of the logged-in user and does the chat work the screens ask for. The
 * session comes from a login token the app's backend issues (matrix/login) and is restored at the
 * next start until logOut.
 */
object MxHolder : KoinComponent {
    /**
     * Hawk key for the invite rooms the user has already seen.
     */
    private const val SEEN_CHAT_REQUESTS_KEY = "mx_seen_chat_requests"
    /**
     * Push rule ids that go into the underride paths below: the one-to-one rule for direct chats
     * and the message rule for group chats.
     */
    private const val RULE_ONE_TO_ONE = ".m.rule.room_one_to_one"
    private const val RULE_MESSAGE = ".m.rule.message"

    // Resolved on each use, so a restarted Koin (a new backend setting) reaches the chat too.
    val mxApi: MatrixApiService get() = get()
    val appNavigator: AppNavigator get() = get()
    private val authorRepository: AuthorRepository get() = get()

    /**
     * Set by initialize; restoreSessionIfAny initializes it when unset, and login and openSession
     * expect it to be set.
     */
    private lateinit var matrix: Matrix
    private lateinit var appContext: Context
    /**
     * Background work not tied to any screen; SupervisorJob keeps one failed launch from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Live events are handled one at a time, in the order they come, and never while the room
     * history is being loaded or cleared.
     */
    private val liveEventsScope = CoroutineScope(
        SupervisorJob() + Executors.newSingleThreadExecutor { Thread(it, "mx-live-events").apply { isDaemon = true } }.asCoroutineDispatcher()
    )
    /**
     * Serializes access to MxRoomHistoryHolder: priming in openSession, clearing in logOut and
     * each live event take it in turn.
     */
    private val roomHistoryMutex = Mutex()

    /**
     * Read from the live-event thread, IO coroutines and the main thread; null while logged out.
     * Only openSession sets it, and closeSession clears it only when the closed session is the
     * current one.
     */
    @Volatile
    var session: Session? = null
        private set

    /**
     * The access token of the last login or restore, kept after the session is gone.
     */
    @Volatile
    var lastLoginnedToken: String? = null
        private set

    /**
     * Set when the app comes to the foreground, so the messages the catch-up sync brings show no
     * snacks; MxSessionListener clears it once that sync is done.
     */
    @Volatile
    var suppressIncomingSnacksUntilNextSync = false

    /**
     * LoggingIn during login, LoggedIn after the first sync starts without error, Failed on a
     * login or first-sync error, and LoggedOut when the current session closes.
     */
    val mxStateFlow = MutableStateFlow<MxState>(MxState.LoggedOut)

    /**
     * Bumped on every change of the session's rooms, so the room flows below are rebuilt.
     */
    private val roomsChangedFlow = MutableStateFlow(0L)
    /**
     * Notification setting per room, filled by isRoomNotificationsEnabled and
     * setRoomNotificationsEnabled; thread-safe because the list flows read it on IO threads.
     */
    private val roomNotificationsEnabled = java.util.concurrent.ConcurrentHashMap<String, Boolean>()
    /**
     * Loaded from Hawk on first use; an unset key gives an empty set.
     */
    private val seenChatRequestsMutableFlow by lazy { MutableStateFlow(Hawk.get<Set<String>>(SEEN_CHAT_REQUESTS_KEY, emptySet()).toSet()) }

    val seenChatRequestsFlow: StateFlow<Set<String>>
        get() = seenChatRequestsMutableFlow

    /**
     * Empty string while there is no session.
     */
    val myMxId: String
        get() = session?.myUserId.orEmpty()

    /**
     * A bare User with only the id when the user service has no profile for it; null without a
     * session.
     */
    val myProfile: User?
        get() = session?.let { it.userService().getUser(it.myUserId) ?: User(it.myUserId) }

    /**
     * Joined rooms in MxAllRoomsComparator order; empty while there is no session.
     */
    val firstChatsPreviewsPageFlow: Flow<List<ChatPreviewState>>
        get() = roomsFlow { session ->
            session.roomService().getRoomSummaries(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) })
                .sortedWith(MxAllRoomsComparator<RoomSummary>())
        }

    /**
     * Rooms the user is invited to, in MxAllInvitesComparator order.
     */
    val chatRequestsFlow: Flow<List<ChatPreviewState>>
        get() = roomsFlow { session ->
            session.roomService().getRoomSummaries(roomSummaryQueryParams { memberships = listOf(Membership.INVITE) })
                .sortedWith(MxAllInvitesComparator<RoomSummary>())
        }

    /**
     * Unread messages over the joined rooms; a chat marked unread counts at least one.
     */
    val notificationsFlow: Flow<Int>
        get() = firstChatsPreviewsPageFlow.map { previews ->
            previews.sumOf { it.messageStatus.getNotificationsCount() }
        }.distinctUntilChanged()

    /**
     * Both inputs are StateFlows, so combine emits once on collection and then on each change. The
     * values are ignored, and the summaries are read again from whatever session is current.
     * flowOn moves that read and toPreviewState, which queries history and receipts, onto IO.
     */
    private fun roomsFlow(summaries: (Session) -> List<RoomSummary>): Flow<List<ChatPreviewState>> =
        combine(roomsChangedFlow, LocalUnreadChatsManager.unreadChatsFlow) { _, _ ->
            session?.let { session -> summaries(session).map { toPreviewState(session, it) } }.orEmpty()
        }.flowOn(Dispatchers.IO)

    /**
     * Keeps the application context, or the given context when it has none; a second call replaces
     * the Matrix instance.
     */
    fun initialize(context: Context) {
        appContext = context.applicationContext ?: context
        matrix = Matrix(appContext)
    }

    /**
     * Opens the session saved by the last login. A token the homeserver no longer accepts leads to
     * a new login.
     */
    fun restoreSessionIfAny(context: Context) {
        // Allows a call before initialize.
        if (!::matrix.isInitialized) initialize(context)
        // Without a saved session nothing happens and mxStateFlow keeps its value.
        val savedSession = matrix.authenticationService().getLastAuthenticatedSession() ?: return
        // Opening runs in the background, so the first sync and the history priming do not block
        // the caller.
        scope.launch { openSession(savedSession) }
    }

    fun requireSession(): Session = session ?: throw IllegalStateException("No chat session")

    /**
     * Called after the app's login: logs in to the chat with a token from the backend. A failed
     * chat login leaves the app's login in place and shows in mxStateFlow.
     */
    suspend fun onNewUserDataSaved() {
        // Failures are dropped here; login has already put them into mxStateFlow.
        runCatching { login() }
    }

    private suspend fun login() {
        mxStateFlow.value = MxState.LoggingIn
        try {
            // The backend token comes first; a failure at any step reaches the catch below.
            val loginToken = mxApi.getMatrixToken().matrix_token
            val newSession = matrix.authenticationService().loginWithToken(BackendHost.url(BuildConfig.CHAT_URL), loginToken)
            // A session of a different user is closed here. A session of the same user is closed
            // by openSession instead, so after either path one session is held.
            session?.takeIf { it.myUserId != newSession.myUserId }?.let { closeSession(it) }
            openSession(newSession)
        } catch (error: Throwable) {
            Log.d("APP_TAG", "MxHolder: login error ${error.message}")
            mxStateFlow.value = MxState.Failed(error)
            // Rethrown for callers that await login; onNewUserDataSaved and the invalid-token
            // handler discard it.
            throw error
        }
    }

    private suspend fun openSession(newSession: Session) {
        // Any current session is closed first, so at most one is held.
        session?.let { closeSession(it) }
        newSession.addListener(MxSessionListener())
        // An invalid token closes this session and logs in again with a fresh backend token; a
        // failing re-login is dropped and shows only in mxStateFlow.
        newSession.addListener(object : Session.Listener {
            override fun onGlobalError(session: Session, globalError: GlobalError) {
                if (globalError is GlobalError.InvalidToken) {
                    scope.launch {
                        closeSession(session)
                        runCatching { login() }
                    }
                }
            }
        })
        // The event listener is added after open, and session is assigned after that; onLiveEvent
        // returns early while session is null, so events delivered before this assignment are not
        // applied.
        newSession.open()
        newSession.eventStreamService().addEventStreamListener(liveEventListener)
        session = newSession
        lastLoginnedToken = newSession.sessionParams.credentials.accessToken
        try {
            // On a throw the session stays assigned, but the state becomes Failed and history
            // priming and the list refresh are skipped.
            newSession.syncService().startSync(true)
        } catch (error: Throwable) {
            Log.d("APP_TAG", "MxHolder: first sync error ${error.message}")
            mxStateFlow.value = MxState.Failed(error)
            return
        }
        mxStateFlow.value = MxState.LoggedIn(newSession.myUserId)
        // Under the mutex, no live event touches the history while it is set up. Only joined rooms
        // the history does not hold yet are primed.
        roomHistoryMutex.withLock {
            MxRoomHistoryHolder.initialize(newSession)
            val joinedRoomIds = newSession.roomService()
                .getRoomSummaries(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) })
                .map { it.roomId }
            MxRoomHistoryHolder.prime(MxRoomHistoryHolder.getMissingRooms(joinedRoomIds), newSession)
        }
        // The lists are rebuilt after priming, so their previews can come from the history.
        refreshChatsList()
    }

    /**
     * Always detaches and closes the given session. The state and lists change only when it is the
     * current one, so closing a replaced session does not reset the new one.
     */
    private fun closeSession(oldSession: Session) {
        oldSession.eventStreamService().removeEventStreamListener(liveEventListener)
        oldSession.close()
        if (session === oldSession) {
            session = null
            mxStateFlow.value = MxState.LoggedOut
            refreshChatsList()
        }
    }

    suspend fun logOut() {
        val oldSession = session ?: return
        // The history is cleared under the mutex before the server log-out. Failures of either are
        // ignored, so the local reset below always runs.
        roomHistoryMutex.withLock { runCatching { MxRoomHistoryHolder.clear(oldSession) } }
        runCatching { oldSession.logOut() }
        closeSession(oldSession)
        // Device-local state of this user is reset: unread marks, seen invites in memory and in
        // Hawk, and the notification cache.
        LocalUnreadChatsManager.clear()
        seenChatRequestsMutableFlow.value = emptySet()
        Hawk.delete(SEEN_CHAT_REQUESTS_KEY)
        roomNotificationsEnabled.clear()
    }

    /**
     * No-op without a session. The flag is raised before sync restarts, so the events of the
     * catch-up sync are handled as suppressed.
     */
    fun onAppForegrounded() {
        val current = session ?: return
        suppressIncomingSnacksUntilNextSync = true
        // A failure to restart sync is ignored.
        runCatching { current.syncService().startSync(true) }
    }

    fun onAppBackgrounded() {
        session?.syncService()?.stopSync()
    }

    /**
     * Each call yields a new counter value, so every collector of roomsFlow recomputes.
     */
    fun refreshChatsList() {
        roomsChangedFlow.update { it + 1 }
    }

    /**
     * The SDK calls this for each live event; all work goes to the single-thread scope, so events
     * are applied in arrival order.
     */
    private val liveEventListener = object : LiveEventListener {
        override fun onLiveEvent(roomId: String, event: Event) {
            // Events that arrive without a session are dropped. The session captured here is the
            // one the queued work uses, even if it is replaced before the work runs.
            val current = session ?: return
            // Read now: the sync that brings this event clears the flag right after delivering it.
            val suppressed = suppressIncomingSnacksUntilNextSync
            liveEventsScope.launch {
                roomHistoryMutex.withLock { MxRoomHistoryHolder.applyLiveEvent(roomId, event, current) }
                // The lists are rebuilt once the room's history holds the event they preview.
                refreshChatsList()
                if (!suppressed) showIncomingMessageSnack(current, roomId, event)
            }
        }

        // Paginated, decryption and to-device events need nothing here.
        override fun onPaginatedEvent(roomId: String, event: Event) = Unit

        override fun onEventDecrypted(event: Event, clearEvent: Map<String, Any>) = Unit

        override fun onEventDecryptionError(event: Event, cryptoError: MXCryptoError) = Unit

        override fun onLiveToDeviceEvent(event: Event) = Unit
    }

    /**
     * A message from someone else shows a snack, unless its chat is open, the app is in the
     * background, or the catch-up sync after coming to the foreground is still running.
     */
    private suspend fun showIncomingMessageSnack(current: Session, roomId: String, event: Event) {
        // Only message events from other users qualify.
        if (event.getClearType() != EventType.MESSAGE || event.senderId == current.myUserId) return
        if (!TheApp.isAppInForeground || appNavigator.isChatOpened(roomId)) return
        // A room without a summary shows no snack.
        val summary = current.roomService().getRoomSummary(roomId) ?: return
        val body = event.getClearContent()?.get("body") as? String
        // Posts and photos get their own content, and photos use the thumbnail of the first item.
        // Every other message type shows its body as text.
        val content = when (event.getMsgType()) {
            MxKeys.MSG_TYPE_POST -> ChatSnackContent.Post(body)
            MxKeys.MSG_TYPE_ALBUM, MxKeys.MSG_TYPE_IMAGE -> {
                val images = event.getClearContent()?.let { albumItems(event.getMsgType(), it) }.orEmpty()
                ChatSnackContent.Photos(images.size, images.firstOrNull()?.url?.let { convertToPreviewUrl(it) }, body)
            }
            else -> ChatSnackContent.Text(body.orEmpty())
        }
        val data = ChatSnackData(
            roomId = roomId,
            avatarUrl = summary.avatarUrl?.let { convertToPreviewUrl(it) ?: it },
            isGroupChat = !summary.isDirect,
            roomName = summary.displayName,
            senderName = event.senderId?.let { current.userService().getUser(it)?.displayName ?: it },
            content = content,
        )
        // The navigator is called on the main thread.
        withContext(Dispatchers.Main) { appNavigator.showChatNotification(data) }
    }

    /**
     * Single images and albums keep their items in different shapes of the event content.
     */
    private fun albumItems(msgType: String?, content: Map<String, Any>): List<MxContentAlbumItem> =
        if (msgType == MxKeys.MSG_TYPE_IMAGE) MxContentAlbumItem.fromEventImageContent(content) else MxContentAlbumItem.fromEventContent(content)

    /**
     * The preview event comes from the cached history, or from the summary's latest previewable
     * event when the history has none.
     */
    private fun toPreviewState(session: Session, summary: RoomSummary): ChatPreviewState {
        val roomId = summary.roomId
        // Rooms whose setting was never read count as enabled.
        val notificationsEnabled = roomNotificationsEnabled[roomId] ?: true
        val preview = MxRoomHistoryHolder.getPreviewEvent(roomId)
            ?: summary.latestPreviewableEvent?.let { latest ->
                CachedPreviewEvent(
                    eventId = latest.eventId,
                    senderId = latest.root.senderId,
                    senderName = latest.senderInfo.displayName,
                    originServerTs = latest.root.originServerTs,
                    type = latest.root.getClearType(),
                    msgType = latest.root.getMsgType(),
                    body = latest.root.getClearContent()?.get("body") as? String,
                )
            }
        // A locally marked chat counts at least 1: with 0 server notifications it shows 1, with 3
        // it shows 3.
        val unreadCount = if (LocalUnreadChatsManager.isChatUnread(roomId)) maxOf(summary.notificationCount, 1) else summary.notificationCount
        // Without a message, an invite reads "Invites you to the chat", any other room reads "Chat
        // created", and no time is shown.
        if (preview == null) {
            return ChatPreviewState.Action(
                roomSummary = summary,
                text = if (summary.membership == Membership.INVITE) "Invites you to the chat" else "Chat created",
                time = "",
                messageStatus = if (unreadCount > 0) ChatPreviewMessageStatus.NewMessages(unreadCount) else ChatPreviewMessageStatus.None,
                isNotificationsEnabled = notificationsEnabled,
            )
        }
        val isMine = preview.senderId == session.myUserId
        // Unread wins over everything. Otherwise another user's message shows no status, and the
        // user's own message shows Read or Sent depending on receipts.
        val status = when {
            unreadCount > 0 -> ChatPreviewMessageStatus.NewMessages(unreadCount)
            !isMine -> ChatPreviewMessageStatus.None
            isReadByOthers(session, roomId, preview) -> ChatPreviewMessageStatus.Read
            else -> ChatPreviewMessageStatus.Sent
        }
        return ChatPreviewState.Message(
            roomSummary = summary,
            message = when (preview.msgType) {
                MxKeys.MSG_TYPE_POST -> ChatPreviewMessage.Attachment("Post")
                MxKeys.MSG_TYPE_ALBUM, MxKeys.MSG_TYPE_IMAGE -> ChatPreviewMessage.Attachment("Photo")
                else -> ChatPreviewMessage.Text(preview.body.orEmpty())
            },
            author = when {
                isMine -> ChatPreviewMessageAuthor.CurrentUser
                // Direct chats show no sender name; groups show the sender's name or, lacking one,
                // the id.
                summary.isDirect -> ChatPreviewMessageAuthor.PersonalUser
                else -> ChatPreviewMessageAuthor.GroupUser(preview.senderName ?: preview.senderId.orEmpty())
            },
            time = preview.originServerTs?.let { PresenceHelper.timeAgo(LocalDateTime(it), isShowNow = true) }.orEmpty(),
            messageStatus = status,
            isNotificationsEnabled = notificationsEnabled,
        )
    }

    /**
     * A message is read once another member's read receipt is on it or on a later event.
     */
    private fun isReadByOthers(session: Session, roomId: String, preview: CachedPreviewEvent): Boolean {
        // No room or no timestamp counts as not read.
        val room = session.getRoom(roomId) ?: return false
        val messageTs = preview.originServerTs ?: return false
        val members = room.membershipService().getRoomMembers(roomMemberQueryParams { memberships = listOf(Membership.JOIN) })
        // Receipts are compared by timestamp: a receipt on an event at 1000 ms covers a message at
        // 900 ms. A receipt whose event is not in the local timeline counts as not read.
        return members.filter { it.userId != session.myUserId }.any { member ->
            val receiptEventId = room.readService().getUserReadReceipt(member.userId) ?: return@any false
            val receiptTs = room.getTimelineEvent(receiptEventId)?.root?.originServerTs
            receiptTs != null && receiptTs >= messageTs
        }
    }

    // ---- urls and media

    fun convertToFullUrl(mxcUrl: String): String? = session?.contentUrlResolver()?.resolveFullSize(mxcUrl)

    /**
     * A SCALE thumbnail, 1080×720 unless given otherwise; null without a session.
     */
    fun convertToPreviewUrl(mxcUrl: String, previewWidth: Int = 1080, previewHeight: Int = 720): String? =
        session?.contentUrlResolver()?.resolveThumbnail(mxcUrl, previewWidth, previewHeight, ContentUrlResolver.ThumbnailMethod.SCALE)

    /**
     * Throws without a session; the MIME type comes from the content resolver and may be null.
     */
    suspend fun uploadFileToMxWithProgress(imageDto: ImageDto, onProgress: (Int) -> Unit): String =
        uploadImageToMatrixByUriWithProgress(
            session = requireSession(),
            context = appContext,
            uri = imageDto.uri,
            filename = imageDto.name,
            mimeType = appContext.contentResolver.getType(imageDto.uri),
            onProgress = onProgress,
        )

    suspend fun fetchRoomInitialSync(roomId: String): MxRoomInitialSyncResponse? =
        withContext(Dispatchers.IO) { mxFetchRoomInitialSync(roomId) }

    /**
     * A client-server API request to the homeserver with the session's token, such as the push
     * rule calls below.
     */
    suspend fun executeMatrixRequest(path: String, method: String, bodyJson: String? = null): String? =
        withContext(Dispatchers.IO) { mxExecuteMatrixRequest(path, method, bodyJson) }

    // ---- users and authors

    fun getUserProfile(userId: String): User = session?.userService()?.getUser(userId) ?: User(userId)

    /**
     * "@slug:server" gives "slug".
     */
    fun convertMatrixUserIdToAlvetecSlug(matrixUserid: String): String =
        matrixUserid.removePrefix("@").substringBefore(":")

    /**
     * When the backend returns no slug, the local part of the id is used instead.
     */
    suspend fun getAuthorSlugByMxUserId(mxUserId: String): String =
        mxApi.getAuthorByMxId(mxUserId).data.author.slug ?: convertMatrixUserIdToAlvetecSlug(mxUserId)

    /**
     * Throws when the room has no summary or no direct user.
     */
    suspend fun getAuthorSlugByPersonalRoomId(roomId: String): String {
        val directUserId = requireSession().roomService().getRoomSummary(roomId)?.directUserId
            ?: throw IllegalStateException("No personal user found")
        return getAuthorSlugByMxUserId(directUserId)
    }

    suspend fun getAuthorsForChat(query: String, page: Int = 1, perPage: Int = 50): AuthorsList =
        mxApi.getChatCreateAuthors(query, page, perPage).data.toAuthorsList()

    /**
     * Ignores the user in the chat only; blockUserFull also blocks on the backend.
     */
    suspend fun blockUserOnlyMx(mxUserId: String) {
        requireSession().userService().ignoreUserIds(listOf(mxUserId))
        refreshChatsList()
    }

    suspend fun unblockUserOnlyMx(mxUserId: String) {
        requireSession().userService().unIgnoreUserIds(listOf(mxUserId))
        refreshChatsList()
    }

    /**
     * Blocks the author on the app's backend and in the chat.
     */
    suspend fun blockUserFull(mxUserId: String) {
        // The backend call comes first; if it throws, the chat block is not applied.
        authorRepository.blockAuthor(getAuthorSlugByMxUserId(mxUserId))
        blockUserOnlyMx(mxUserId)
    }

    suspend fun unblockUserFull(mxUserId: String) {
        authorRepository.unblockAuthor(getAuthorSlugByMxUserId(mxUserId))
        unblockUserOnlyMx(mxUserId)
    }

    /**
     * Blocks the other user of a direct chat and leaves the chat.
     */
    suspend fun blockPersonalRoom(roomId: String) {
        // Blocks the user on the backend and in the chat, then leaves the room; a failure stops
        // the later steps.
        val directUserId = requireSession().roomService().getRoomSummary(roomId)?.directUserId
            ?: throw IllegalStateException("No personal user found")
        blockUserFull(directUserId)
        deleteChatForMe(roomId)
    }

    // ---- rooms

    /**
     * The direct chat with the user: an existing one, or a new one with the user invited.
     */
    suspend fun createChat(mxId: String): String {
        val session = requireSession()
        // An existing direct room with this user, joined or invited, is reused, and an invite is
        // joined first. Only when none exists is a new room created.
        session.roomService()
            .getRoomSummaries(roomSummaryQueryParams { memberships = listOf(Membership.JOIN, Membership.INVITE) })
            .firstOrNull { it.isDirect && it.directUserId == mxId }
            ?.let { existing ->
                if (existing.membership == Membership.INVITE) session.roomService().joinRoom(existing.roomId)
                return existing.roomId
            }
        val roomId = session.roomService().createRoom(CreateRoomParams().apply {
            invitedUserIds = mutableListOf(mxId)
            preset = CreateRoomPreset.PRESET_TRUSTED_PRIVATE_CHAT
            isDirect = true
        })
        refreshChatsList()
        return roomId
    }

    /**
     * Matches display names case-insensitively against the trimmed query; a blank query returns
     * all joined rooms.
     */
    suspend fun searchChats(query: String): List<ChatPreviewState> {
        val session = requireSession()
        return withContext(Dispatchers.IO) {
            session.roomService().getRoomSummaries(roomSummaryQueryParams { memberships = listOf(Membership.JOIN) })
                .filter { query.isBlank() || it.displayName.contains(query.trim(), ignoreCase = true) }
                .sortedWith(MxAllRoomsComparator<RoomSummary>())
                .map { toPreviewState(session, it) }
        }
    }

    /**
     * Adds the room to the in-memory set and persists a HashSet copy of it.
     */
    fun markChatRequestSeen(roomId: String) {
        seenChatRequestsMutableFlow.update { it + roomId }
        Hawk.put(SEEN_CHAT_REQUESTS_KEY, HashSet(seenChatRequestsMutableFlow.value))
    }

    suspend fun makeChatUnread(roomId: String) {
        // Throws for a room the session does not know, so no mark is stored for it.
        requireSession().getRoom(roomId) ?: throw IllegalStateException("Room not found: $roomId")
        LocalUnreadChatsManager.markChatAsUnread(roomId)
        refreshChatsList()
    }

    /**
     * Leaving also drops any local unread mark.
     */
    suspend fun deleteChatForMe(roomId: String) {
        requireSession().roomService().leaveRoom(roomId)
        LocalUnreadChatsManager.markChatAsRead(roomId)
        refreshChatsList()
    }

    /**
     * The backend deletes the room for all its members; the user leaves it here as well.
     */
    suspend fun deleteChatForAll(roomId: String) {
        mxApi.deleteRoomForAll(roomId)
        // A failing leave is ignored once the backend delete has succeeded; the unread mark and
        // the lists are updated either way.
        runCatching { requireSession().roomService().leaveRoom(roomId) }
        LocalUnreadChatsManager.markChatAsRead(roomId)
        refreshChatsList()
    }

    /**
     * Throws for an unknown room.
     */
    suspend fun kickUserFromRoom(roomId: String, userId: String) {
        val room = requireSession().getRoom(roomId) ?: throw IllegalStateException("Room not found: $roomId")
        room.membershipService().remove(userId)
    }

    /**
     * Sends the event's content again to the target room, with who wrote it first.
     */
    suspend fun forwardMessage(
        sourceRoomId: String,
        eventId: String,
        targetRoomId: String,
        mxMsgForwardData: MxMsgForwardData,
    ): Cancelable {
        val session = requireSession()
        val sourceEvent = session.eventService().getEvent(sourceRoomId, eventId)
        val targetRoom = session.getRoom(targetRoomId) ?: throw IllegalArgumentException("Target room not found: $targetRoomId")
        // Relation and edit keys are dropped, so the copy is sent as a new message rather than as
        // a reply to or edit of the source. The forward data is added afterwards.
        val content = (sourceEvent.getClearContent() ?: emptyMap())
            .filterKeys { it != MxKeys.CONTENT_RELATES_TO && it != "m.new_content" }
            .applyForwardContent(mxMsgForwardData)
        // Sent with the source's clear type; the returned Cancelable can stop the send.
        return targetRoom.sendService().sendEvent(sourceEvent.getClearType(), content)
    }

    /**
     * Sends the post as an m.post message, with the user's text as its body.
     */
    suspend fun forwardPost(targetRoomId: String, forwardPostArgs: ForwardPostArgs) {
        val room = requireSession().getRoom(targetRoomId) ?: throw IllegalArgumentException("Target room not found: $targetRoomId")
        // plus sets msgtype to the post type, replacing any msgtype the text content already had.
        val content = MxMessageCreator.getTextContent(forwardPostArgs.message)
            .plus("msgtype" to MxKeys.MSG_TYPE_POST)
            .applyForwardPostData(forwardPostArgs)
        room.sendService().sendEvent(EventType.MESSAGE, content)
    }

    fun handleInviteCode(code: String) {
        // Runs in the background; errors are only logged.
        scope.launch {
            runCatching { mxHandleInviteCode(code) }.onFailure { Log.d("APP_TAG", "MxHolder: invite code error ${it.message}") }
        }
    }

    suspend fun getRoomInviteLink(roomId: String, expiresIn: Int = 3600): String {
        val response = mxApi.getRoomInviteLink(roomId, MxRoomInviteRequest(expires_in = expiresIn)).data
        // The backend's short link when present, else a link built from REDIRECT_HOST and the
        // invite code.
        return response.short_link ?: "https://${BuildConfig.REDIRECT_HOST}/chat/${response.code}"
    }

    suspend fun getAllRoomMediaApi(roomId: String): List<MxChatMediaItem> = mxApi.getAllRoomMedia(roomId, 100).items

    /**
     * The images sent in the room's latest messages, newest first.
     */
    suspend fun getRoomImages(roomId: String): List<MxChatMediaItem> = roomMessages(roomId)
        .filter { it.getMsgType() == MxKeys.MSG_TYPE_ALBUM || it.getMsgType() == MxKeys.MSG_TYPE_IMAGE }
        .flatMap { event ->
            albumItems(event.getMsgType(), event.getClearContent().orEmpty())
                .filter { it.url.isNotBlank() }
                .map { MxChatMediaItem.fromMxContentAlbumItem(it, event.eventId, event.originServerTs) }
        }

    /**
     * The short video posts shared in the room's latest messages, newest first.
     */
    suspend fun getRoomShortPosts(roomId: String): List<MxMessagePostData> = roomMessages(roomId)
        .filter { it.getMsgType() == MxKeys.MSG_TYPE_POST }
        .mapNotNull { MxMessagePostData.fromEvent(it) }
        .filter { it.type == PostType.SHORT.key }

    /**
     * A timeline created with no event id holds up to 500 events. It is started, read once and
     * disposed, and only unredacted message events are kept.
     */
    private suspend fun roomMessages(roomId: String): List<Event> = withContext(Dispatchers.IO) {
        val room = requireSession().getRoom(roomId) ?: throw IllegalStateException("Room not found: $roomId")
        val timeline = room.timelineService().createTimeline(null, TimelineSettings(initialSize = 500, buildReadReceipts = false))
        timeline.start()
        val events = timeline.getSnapshot().map { it.root }.filter { it.getClearType() == EventType.MESSAGE && !it.isRedacted() }
        timeline.dispose()
        events
    }

    // ---- group settings

    /**
     * The group's rules, read back from its power levels (0 all, 50 admins, 100 the creator).
     */
    suspend fun getGroupRoomSettings(roomId: String): CreateGroupChatSettings {
        // A room without power levels yields the default settings.
        val content = requireSession().getRoom(roomId)?.powerLevels()?.powerLevelsContent
            ?: return CreateGroupChatSettings()
        // Missing levels take the given default: 0 for invite, 50 for the others.
        fun level(value: Int?, default: Int) = value ?: default
        // 100 or more means creator only, 50–99 admins, and below 50 everyone. An option with no
        // ALL value also maps below 50 to admins. For example invite 0 gives ALL, kick 50 gives
        // CREATOR_AND_ADMIN, and power levels at 100 gives CREATOR.
        fun <T> of(level: Int, all: T?, admins: T, creator: T): T = when {
            level >= 100 -> creator
            level >= 50 || all == null -> admins
            else -> all
        }
        return CreateGroupChatSettings(
            inviting = of(level(content.invite, 0), ChatGroupInvitingMembers.ALL, ChatGroupInvitingMembers.CREATOR_AND_ADMIN, ChatGroupInvitingMembers.CREATOR),
            editing = of(level(content.events?.get(EventType.STATE_ROOM_NAME), 50), ChatGroupEditingInfo.ALL, ChatGroupEditingInfo.CREATOR_AND_ADMIN, ChatGroupEditingInfo.CREATOR),
            link = of(level(content.events?.get(EventType.STATE_ROOM_JOIN_RULES), 50), ChatGroupLink.ALL, ChatGroupLink.CREATOR_AND_ADMIN, ChatGroupLink.CREATOR),
            rights = of(level(content.events?.get(EventType.STATE_ROOM_POWER_LEVELS), 50), null, ChatGroupRights.CREATOR_AND_ADMIN, ChatGroupRights.CREATOR),
            delete = of(level(content.kick, 50), ChatGroupDeleteMembers.ALL, ChatGroupDeleteMembers.CREATOR_AND_ADMIN, ChatGroupDeleteMembers.CREATOR),
        )
    }

    /**
     * Writes the group's rules into its power levels, keeping every other level as it is.
     */
    suspend fun updateGroupRoomSettings(roomId: String, settings: CreateGroupChatSettings) {
        // Reads the current content, so keys not changed here, such as users, are sent back as
        // they were.
        val room = requireSession().getRoom(roomId) ?: throw IllegalStateException("Room not found: $roomId")
        val current = room.getStateEventContent(EventType.STATE_ROOM_POWER_LEVELS)
        // Maps enum names to levels: ALL 0, CREATOR_AND_ADMIN 50, any other name 100.
        fun level(name: String) = when (name) {
            "ALL" -> 0
            "CREATOR_AND_ADMIN" -> 50
            else -> 100
        }
        // One level governs both the room name and the avatar.
        val editLevel = level(settings.editing.name)
        // Existing per-event levels are kept; these four are then overwritten.
        val events = (current["events"] as? Map<*, *>).orEmpty().entries.associate { it.key.toString() to it.value } + mapOf(
            EventType.STATE_ROOM_NAME to editLevel,
            EventType.STATE_ROOM_AVATAR to editLevel,
            EventType.STATE_ROOM_JOIN_RULES to level(settings.link.name),
            EventType.STATE_ROOM_POWER_LEVELS to level(settings.rights.name),
        )
        val content = current + mapOf(
            "events" to events,
            "invite" to level(settings.inviting.name),
            "kick" to level(settings.delete.name),
        )
        // The power levels state event uses an empty state key.
        room.stateService().sendStateEvent(EventType.STATE_ROOM_POWER_LEVELS, "", content)
    }

    /**
     * Gives the user the level of the role: "admin" 100, "moderator" 50, anything else 0.
     */
    suspend fun assignUserToRole(roomId: String, userId: String, role: String) {
        val room = requireSession().getRoom(roomId) ?: throw IllegalStateException("Room not found: $roomId")
        val current = room.getStateEventContent(EventType.STATE_ROOM_POWER_LEVELS)
        val level = when (role.lowercase()) {
            "admin" -> 100
            "moderator" -> 50
            else -> 0
        }
        // The role is compared lowercased, so "Admin" also gives 100; other users' entries are
        // kept and only this user's is overwritten.
        val users = (current["users"] as? Map<*, *>).orEmpty().entries.associate { it.key.toString() to it.value } + (userId to level)
        room.stateService().sendStateEvent(EventType.STATE_ROOM_POWER_LEVELS, "", current + ("users" to users))
    }

    /**
     * Content of the state event with an empty state key; an empty map when the room has none.
     */
    private fun Room.getStateEventContent(type: String): Map<String, Any> =
        getStateEvent(type, QueryStringValue.IsEmpty)?.getClearContent().orEmpty()

    // ---- notifications (push rules on the homeserver)

    /**
     * A room is muted by an enabled override rule named after it.
     */
    suspend fun isRoomNotificationsEnabled(roomId: String): Boolean {
        // A 404 means no rule and so not muted; other errors propagate. The result is cached for
        // the previews.
        val muted = try {
            val rule = executeMatrixRequest("/_matrix/client/v3/pushrules/global/override/${encode(roomId)}", "GET")
            rule?.contains("\"enabled\":true") == true
        } catch (error: IllegalStateException) {
            if (error.message?.contains("code=404") != true) throw error
            false
        }
        roomNotificationsEnabled[roomId] = !muted
        return !muted
    }

    suspend fun setRoomNotificationsEnabled(roomId: String, enabled: Boolean) {
        val path = "/_matrix/client/v3/pushrules/global/override/${encode(roomId)}"
        // Enabling deletes the override rule, and a 404 means there was none. Disabling puts a
        // dont_notify rule that matches the room id.
        if (enabled) {
            try {
                executeMatrixRequest(path, "DELETE")
            } catch (error: IllegalStateException) {
                if (error.message?.contains("code=404") != true) throw error
            }
        } else {
            executeMatrixRequest(
                path, "PUT",
                "{\"actions\":[\"dont_notify\"],\"conditions\":[{\"kind\":\"event_match\",\"key\":\"room_id\",\"pattern\":\"$roomId\"}]}"
            )
        }
        // The cache and the lists change only after the request succeeds.
        roomNotificationsEnabled[roomId] = enabled
        refreshChatsList()
    }

    suspend fun areDirectChatsNotificationsEnabled(): Boolean = isUnderrideRuleEnabled(RULE_ONE_TO_ONE)

    suspend fun setDirectChatsNotificationsEnabled(enabled: Boolean) = setUnderrideRuleEnabled(RULE_ONE_TO_ONE, enabled)

    suspend fun areGroupChatsNotificationsEnabled(): Boolean = isUnderrideRuleEnabled(RULE_MESSAGE)

    suspend fun setGroupChatsNotificationsEnabled(enabled: Boolean) = setUnderrideRuleEnabled(RULE_MESSAGE, enabled)

    /**
     * Enabled unless the response says enabled false; a null response counts as enabled.
     */
    private suspend fun isUnderrideRuleEnabled(ruleId: String): Boolean =
        executeMatrixRequest("/_matrix/client/v3/pushrules/global/underride/$ruleId/enabled", "GET")
            ?.contains("\"enabled\":false") != true

    private suspend fun setUnderrideRuleEnabled(ruleId: String, enabled: Boolean) {
        executeMatrixRequest("/_matrix/client/v3/pushrules/global/underride/$ruleId/enabled", "PUT", "{\"enabled\":$enabled}")
    }

    /**
     * Room ids contain characters such as ! and :, which are percent-encoded before going into the
     * path.
     */
    private fun encode(value: String): String = java.net.URLEncoder.encode(value, "UTF-8")

    // ---- search

    suspend fun searchMessagesInRoom(roomId: String, query: String): List<MessageSearchResult> =
        MxSearchHelper.searchMessagesInRoom(roomId, requireSession(), query)

    /**
     * Throws without a session.
     */
    suspend fun searchAllMessages(query: String): List<MessageSearchResult> =
        MxSearchHelper.searchMessagesInAllRooms(requireSession(), query)
}
