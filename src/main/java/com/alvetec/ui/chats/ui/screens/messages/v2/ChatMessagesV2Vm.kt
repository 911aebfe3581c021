/*
 * Backs a single chat room screen: it resolves the room from the Matrix session, chooses between
 * an invite preview and a live timeline, and turns user actions into Matrix sends, edits,
 * redactions, reactions and forwards. Timeline data flows from RoomTimelineController through the
 * listener set in startTimeline into AllMessagesSectionV2. The results leave as AdapterOperation,
 * ChatMessagesState and scroll emissions on the exposed flows. init must run first, since many
 * methods go through requireRoomId or the lateinit timelineController. History paging,
 * jump-to-message search and the read receipt poller share isLoadingHistory,
 * lastOtherReadReceiptEventId and the snapshot, and onDestroyed tears down the controller and the
 * polling jobs.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.MediaWithState
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.MxMessageCreator
import com.alvetec.ui.chats.mx.MxRoomMessageDeleteHelper
import com.alvetec.ui.chats.mx.RoomHelper
import com.alvetec.ui.chats.mx.timeline.RoomTimelineController
import com.alvetec.ui.chats.ui.items.messages.AllMessagesSectionV2
import com.alvetec.ui.chats.ui.models.ChatInputData
import com.alvetec.ui.chats.ui.models.ChatInputState
import com.alvetec.ui.chats.ui.models.ChatRoomData
import com.alvetec.ui.chats.ui.models.MessageData
import com.alvetec.ui.chats.ui.models.MessageDisplayAuthorData
import com.alvetec.ui.chats.ui.models.MessageReactionType
import com.alvetec.ui.chats.ui.models.ReplyMessageData
import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs
import com.alvetec.ui.chats.ui.screens.messages.ForwardPostArgs
import com.alvetec.ui.chats.ui.screens.messages.FoundMessageArgs
import com.alvetec.ui.chats.ui.screens.messages.InitialTextArg
import com.alvetec.ui.chats.ui.screens.messages.dialog.MessageActionsDialog
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.getTimelineEvent
import org.matrix.android.sdk.api.session.room.members.roomMemberQueryParams
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.read.ReadService
import org.matrix.android.sdk.api.session.room.timeline.TimelineEvent
import org.matrix.android.sdk.api.util.MatrixItem

/**
 * View model behind the chat screen; its per-room state lives in mutable fields set by init.
 * Helper classes such as the gallery opener, header loader, read marker, forward sender, new-event
 * action and room update collector receive this instance so they can reach its internal members.
 */
class ChatMessagesV2Vm(
    private val appResources: AppResources,
    val appNavigator: AppNavigator,
    private val mediaRepo: MediaRepository,
    private val eventBus: SingleEventBus,
) : BaseMvvmViewModel(), IChatMessagesV2Vm {

    /**
     * Room id given to init; while it is null, requireRoomId throws and the screen lifecycle hooks
     * return early.
     */
    internal var roomIdArg: String? = null
    /**
     * Cache filled by requireRoom on first use, so later calls skip the session lookup.
     */
    private var roomArg: Room? = null
    private var isRequestArg: Boolean? = null
    /**
     * True while the user is not joined; onRequestAcceptClick reads it to decide whether the
     * header and timeline still have to be set up after joining.
     */
    private var isInvitePreviewMode: Boolean = false
    /**
     * Other member of a direct chat whose presence is polled; null for group chats.
     */
    private var directUserIdForPresence: String? = null
    private var directPresencePollJob: Job? = null
    /**
     * Other member whose read receipt is polled; this prefers directUserId, while the presence
     * target prefers inviterId.
     */
    private var directUserIdForReadReceipt: String? = null
    private var directReadReceiptPollJob: Job? = null
    /**
     * Last read receipt event id seen by the poller, trimmed and null when blank; onHistoryLoaded
     * passes it to setInitialSnapshot, so a rebuild after paging uses the latest known receipt.
     */
    private var lastOtherReadReceiptEventId: String? = null
    /**
     * Created anew by each startTimeline call and never built in invite preview, so callers check
     * isInitialized before touching it.
     */
    internal lateinit var timelineController: RoomTimelineController
    /**
     * Shared busy flag: set by onNearHistoryEnd and findMessageWithPagination before they ask for
     * a page, and cleared by onHistoryLoaded and by their finally blocks.
     */
    internal var isLoadingHistory: Boolean = false
    private var paginateHistoryJob: Job? = null
    /**
     * Elapsed-realtime stamp of the last accepted paging request, used for the 700 ms throttle;
     * starting at 0 lets the first request through once the clock is past 700 ms.
     */
    private var lastPaginateRequestAtMs: Long = 0
    /**
     * Chat kind from the last initial snapshot; onHistoryLoaded needs it because its callback does
     * not carry the chat kind.
     */
    private var currentIsGroupChat: Boolean = false
    private var currentMyMxId: String = "no_id"
    /**
     * Member list from the last initial snapshot, cleared and refilled in place on each snapshot.
     */
    private val users = arrayListOf<MatrixItem.UserItem>()

    /**
     * Reset to InitialLoading by init and by onRequestAcceptClick before a timeline starts, then
     * driven by the listener and the read receipt poller.
     */
    override val adapterOperationsFlow = MutableStateFlow<AdapterOperation>(AdapterOperation.InitialLoading)

    /**
     * Updated from onUserScrollPosition; StateFlow drops equal consecutive values, so collectors
     * only hear real changes.
     */
    internal val isUserAtBottomFlow = MutableStateFlow(true)
    override val scrollToTop = MutableSharedFlow<Long>()
    override val smoothScrollToTop = MutableSharedFlow<Long>()
    /**
     * Starts as an empty Input; init switches it to Request or InvitePreview when needed, and
     * several actions reset it to an empty Input.
     */
    override val inputStateFlow = MutableStateFlow<ChatInputState>(
        ChatInputState.Input(
            inputData = ChatInputData.empty(),
            replyToMessageData = null,
            editMessageData = null,
            forwardMessageData = null,
        )
    )
    /**
     * Empty header until refreshRoomHeaderWithRetry or the header loader emits real room data.
     */
    override val roomDataFlow = MutableStateFlow<ChatRoomData>(
        ChatRoomData(
            avatarUrl = "",
            name = "",
            status = "",
            isGroupChat = false,
        )
    )
    /**
     * Each scroll request pairs the event id with a timestamp, so asking twice for the same event
     * still yields a new, unequal value that StateFlow emits.
     */
    override val scrollToEventId = MutableStateFlow<Pair<Long, String>>(Pair(0, ""))
    /**
     * onInitialSnapshotLoaded picks Empty, HasMessagesWithHistory or AllMessagesLoaded, and
     * history paging flips isLoadingHistory inside the second.
     */
    override val chatStateFlow = MutableStateFlow<ChatMessagesState>(ChatMessagesState.InitialLoading)

    /**
     * Message list model; the own user id is read from the session when this view model is built,
     * and every click callback routes back into this class.
     */
    internal val allMessagesSection = AllMessagesSectionV2(
        myMxId = MxHolder.requireSession().myUserId,
        onMessageClick = { onMessageClick(it) },
        onMessageAuthorClick = { onMessageAuthorClick(it) },
        onGalleryClick = { album, position ->
            viewModelScope.launch(snackBarErrorHandler) {
                // Opening runs in its own coroutine under snackBarErrorHandler, so a failure there
                // goes to that handler instead of escaping the click callback.
                AllMessagesGalleryOpener(this@ChatMessagesV2Vm, album, position.toInt()).open()
            }
        },
        onPostClick = {
            appNavigator.openPostDetails(it, null)
        },
        onReactionClick = { message, reaction ->
            onReactionClick(message, reaction)
        },
        onReplyToMessageClick = {
            scrollToMessage(it)
        },
    )

    init {
        viewModelScope.launch {
            // Collects room update events for the whole life of viewModelScope and hands each one
            // to RoomIdUpdateCollector with this instance.
            eventBus.onChatRoomUpdatedEvent.collect(RoomIdUpdateCollector(this@ChatMessagesV2Vm))
        }
    }

    /**
     * Reads the room summary three times, 350 ms apart, and emits a fresh header each time a
     * summary is present. The delay follows attempts 0 and 1 only, so the waits add up to about
     * 700 ms, and a missing room or summary just skips that round. Direct chats keep the current
     * status text, while groups get one from the count of joined members.
     */
    internal fun refreshRoomHeaderWithRetry() {
        viewModelScope.launch(snackBarErrorHandler) {
            repeat(3) { attempt ->
                val room = runCatching { requireRoom() }.getOrNull()
                room?.roomSummary()
                    ?.let { summary ->
                        val current = roomDataFlow.value
                        val status = if (summary.isDirect) {
                            current.status
                        } else {
                            // A failed member query keeps the old status instead of ending the
                            // refresh.
                            try {
                                val members = room.membershipService().getRoomMembers(roomMemberQueryParams { memberships = listOf(Membership.JOIN) })
                                RoomHelper.getStatusFromMembersCount(members.size)
                            } catch (e: Exception) {
                                current.status
                            }
                        }
                        roomDataFlow.emit(
                            current.copy(
                                avatarUrl = summary.avatarUrl?.trim().orEmpty(),
                                name = summary.displayName,
                                status = status,
                                isGroupChat = !summary.isDirect,
                            )
                        )
                    }
                if (attempt < 2) {
                    delay(350)
                }
            }
        }
    }

    /**
     * Throws when init has not run; every room-bound action depends on it.
     */
    internal fun requireRoomId(): String = roomIdArg ?: throw IllegalStateException("Logic error: room id is not configured")

    /**
     * On the first call it looks the room up in the current session and caches it; it throws when
     * there is no session or the session does not know the room.
     */
    internal fun requireRoom(): Room {
        if (roomArg == null) {
            val roomId = requireRoomId()
            roomArg = MxHolder.session?.getRoom(roomId) ?: throw IllegalStateException("Logic error: can't find room")
        }

        return roomArg ?: throw IllegalStateException("Logic error: can't init room")
    }

    /**
     * Sets the screen up for a room in steps: log the entry, reset the loaders, store the
     * arguments and pick the input state. An unjoined room then loads an invite preview and stops.
     * Otherwise direct chats start presence and receipt polling, the header loads, the room is
     * marked read and the timeline starts, after a post is forwarded when one is given.
     */
    override fun init(
        roomId: String,
        isRequest: Boolean,
        forwardMessageArgs: ForwardMessageArgs?,
        foundMessageArgs: FoundMessageArgs?,
        forwardPostArgs: ForwardPostArgs?,
        initialTextArg: InitialTextArg?,
    ) {
        Log.d(TAG, "ChatMessagesV2Vm: init() called, roomId=$roomId, isRequest=$isRequest")
        viewModelScope.launch {
            ChatEntryLogger(roomId).log()
        }

        viewModelScope.launch {
            chatStateFlow.emit(ChatMessagesState.InitialLoading)
            adapterOperationsFlow.emit(AdapterOperation.InitialLoading)

        }

        roomIdArg = roomId
        isRequestArg = isRequest
        if (isRequest) {
            // Requests are marked seen as soon as the screen opens, before any accept or delete.
            MxHolder.markChatRequestSeen(roomId)
        }
        // Ensures prefilled text ends with a trailing space so typing continues after it: "hello"
        // becomes "hello ", "hello " stays as is, and a null argument gives null.
        val initialText = initialTextArg?.text?.let {
            if (it.endsWith(" ")) {
                it
            } else {
                "$it "
            }
        }

        // Membership decides the mode: any state other than JOIN, including a room the session
        // does not know, takes the preview path and returns before any timeline exists.
        val room = MxHolder.session?.getRoom(roomId)
        val membership = room?.roomSummary()?.membership
        val isJoined = membership == Membership.JOIN
        if (!isJoined) {
            isInvitePreviewMode = true
            viewModelScope.launch {
                inputStateFlow.emit(if (isRequest) ChatInputState.Request else ChatInputState.InvitePreview)
            }
            loadInvitePreview(roomId, room)
            return
        }
        isInvitePreviewMode = false

        viewModelScope.launch {
            inputStateFlow.emit(
                if (isRequest) {
                    ChatInputState.Request
                } else {
                    ChatInputState.Input(ChatInputData(initialText, emptyList(), null), null, null, forwardMessageArgs)
                }
            )
        }

        val roomToSync = room ?: requireRoom()
        roomToSync.roomSummary()?.let { summary ->
            if (summary.isDirect) {
                directUserIdForPresence = summary.inviterId ?: summary.directUserId
                startDirectPresencePollingIfPossible()
                directUserIdForReadReceipt = summary.directUserId ?: summary.inviterId
                startDirectReadReceiptPollingIfPossible()
            } else {
                directUserIdForPresence = null
                directPresencePollJob?.cancel()
                directPresencePollJob = null
                directUserIdForReadReceipt = null
                directReadReceiptPollJob?.cancel()
                directReadReceiptPollJob = null
            }
            viewModelScope.launch(snackBarErrorHandler) {
                RoomHeaderLoader(this@ChatMessagesV2Vm, summary, roomToSync, roomId).load()
            }
        }

        viewModelScope.launch(snackBarErrorHandler) {
            RoomReadMarker(this@ChatMessagesV2Vm, roomToSync, roomId).run()
        }

        // With a post to forward, the timeline starts in the finally block, so it opens even if
        // forwarding throws; the loader is shown only around the forward itself.
        if (forwardPostArgs != null) {
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow.emit(true)
                try {
                    MxHolder.forwardPost(roomId, forwardPostArgs)
                    syncMatrix()
                } finally {
                    isLoadingFlow.emit(false)
                    startTimeline(foundMessageArgs)
                }
            }
        } else {
            startTimeline(foundMessageArgs)
        }
    }


    /**
     * Builds a new controller on viewModelScope, wires its three callbacks to the message section
     * and the state flows, and then initialises it; it is called from init and after an invite is
     * accepted.
     */
    private fun startTimeline(foundMessageArgs: FoundMessageArgs?) {
        val roomId = requireRoomId()
        Log.d(TAG, "ChatMessagesV2Vm: startTimeline() called, roomId=$roomId")
        timelineController = RoomTimelineController(roomId, viewModelScope)
        
        // Assigned before init() is called below, so any callback the controller makes from init
        // already reaches this listener.
        timelineController.listener = object : RoomTimelineController.Listener {
            override fun onInitialSnapshotLoaded(
                snapshot: List<TimelineEvent>,
                isGroupChat: Boolean,
                myMxId: String,
                users: List<MatrixItem.UserItem>,
                repliedEvents: Map<String, ReplyMessageData>,
                hiddenMessagesIds: Set<String>
            ) {
                Log.d(TAG, "ChatMessagesV2Vm: onInitialSnapshotLoaded called, snapshot size=${snapshot.size}, isGroupChat=$isGroupChat, users=${users.size}, repliedEvents=${repliedEvents.size}, hiddenMessages=${hiddenMessagesIds.size}")
                // Stored for later history pages, whose callback brings no chat kind.
                currentIsGroupChat = isGroupChat
                currentMyMxId = myMxId
                this@ChatMessagesV2Vm.users.clear()
                this@ChatMessagesV2Vm.users.addAll(users)
                allMessagesSection.users = users
                allMessagesSection.isGroupChat = isGroupChat
                // Only direct chats get an initial receipt: the other member is directUserId, or
                // inviterId when that is blank, and any failure gives null.
                val initialOtherReadReceiptEventId = if (isGroupChat) {
                    null
                } else {
                    runCatching {
                        val room = requireRoom()
                        val summary = room.roomSummary()
                        val otherUserId = summary?.directUserId?.takeIf { it.isNotBlank() }
                            ?: summary?.inviterId?.takeIf { it.isNotBlank() }
                        otherUserId?.let { room.readService().getUserReadReceipt(it) }
                    }.getOrNull()
                }
                // Builds the display groups from the full snapshot; the message count read next
                // comes from the section after this call.
                val groups = allMessagesSection.setInitialSnapshot(snapshot, repliedEvents, isGroupChat, hiddenMessagesIds, initialOtherReadReceiptEventId)
                Log.d(TAG, "ChatMessagesV2Vm: setInitialSnapshot returned ${groups.size} groups")
                val messagesCount = allMessagesSection.messageCount
                val hasMoreHistory = timelineController.hasMoreHistory()
                Log.d(TAG, "ChatMessagesV2Vm: Determining state - messageCount=$messagesCount, hasMoreHistory=$hasMoreHistory")
                // Example: 0 messages gives Empty regardless of history; 15 messages with older
                // pages left give HasMessagesWithHistory(15, false); 15 with none left give
                // AllMessagesLoaded(15).
                val newState = when {
                    messagesCount == 0 -> ChatMessagesState.Empty
                    hasMoreHistory -> ChatMessagesState.HasMessagesWithHistory(
                        messageCount = messagesCount,
                        isLoadingHistory = false
                    )
                    else -> ChatMessagesState.AllMessagesLoaded(messageCount = messagesCount)
                }
                // The state emission and the list update are launched as two separate coroutines,
                // so neither waits for the other.
                viewModelScope.launch {
                    emitInitialSnapshotState(newState)
                }
                
                viewModelScope.launch {
                    onInitialSnapshotLoaded(groups, hasMoreHistory, messagesCount, foundMessageArgs)
                }
            }

            override fun onNewEventReceived(
                event: Event,
                timelineEvent: TimelineEvent?,
                isGroupChat: Boolean,
                myMxId: String,
                repliedEventOverride: Event?
            ) {
                Log.d(TAG, "ChatMessagesV2Vm: onNewEventReceived called, eventId=${event.eventId}, type=${event.type}, senderId=${event.senderId}")
                // The section decides what a live event changes; null means the event has no
                // visible effect and nothing is emitted.
                val operation = allMessagesSection.onNewEvent(event, timelineEvent, isGroupChat, myMxId, repliedEventOverride)
                if (operation != null) {
                    Log.d(TAG, "ChatMessagesV2Vm: onNewEvent returned operation: ${operation::class.simpleName}")
                    viewModelScope.launch {
                        OnNewEventReceivedAction(operation, this@ChatMessagesV2Vm, event, myMxId)()
                    }
                } else {
                    Log.d(TAG, "ChatMessagesV2Vm: onNewEvent returned null operation (event ignored)")
                }
            }

            override fun onHistoryLoaded(
                addedEvents: List<TimelineEvent>,
                hasMoreHistory: Boolean,
                snapshot: List<TimelineEvent>,
                repliedEvents: Map<String, ReplyMessageData>,
                hiddenMessagesIds: Set<String>
            ) {
                Log.d(TAG, "ChatMessagesV2Vm: onHistoryLoaded called, addedEvents=${addedEvents.size}, hasMoreHistory=$hasMoreHistory")
                // Clears the busy flag that both paging paths wait on.
                isLoadingHistory = false
                val otherReadReceiptEventId = if (currentIsGroupChat) null else lastOtherReadReceiptEventId
                // The whole snapshot is regrouped rather than adding only addedEvents. It uses the
                // chat kind stored from the initial snapshot and the receipt id from the poller,
                // or null in groups.
                val groups = allMessagesSection.setInitialSnapshot(snapshot, repliedEvents, currentIsGroupChat, hiddenMessagesIds, otherReadReceiptEventId)
                viewModelScope.launch {
                    onHistoryLoaded(groups, hasMoreHistory)
                }
            }
        }

        Log.d(TAG, "ChatMessagesV2Vm: Calling timelineController.init()")
        timelineController.init()
    }

    /**
     * Asks for one older page when the list nears its top. The guards run in order: timeline
     * ready, 700 ms throttle, not already loading, more history, no paging job running. The
     * throttle stamp is updated before the later guards, so a call they reject still restarts the
     * 700 ms window. Example: calls at 1000 ms and 1500 ms leave the second throttled with a delta
     * of 500.
     */
    override fun onNearHistoryEnd() {
        Log.d(TAG, "ChatMessagesV2Vm: onNearHistoryEnd() called")
        if (!::timelineController.isInitialized) {
            Log.d(TAG, "ChatMessagesV2Vm: onNearHistoryEnd skipped, timeline is not initialized")
            return
        }
        val nowMs = SystemClock.elapsedRealtime()
        val delta = nowMs - lastPaginateRequestAtMs
        if (delta < 700) {
            Log.d(TAG, "ChatMessagesV2Vm: onNearHistoryEnd THROTTLED, lastRequest=${delta}ms ago (need 700ms)")
            return
        }
        lastPaginateRequestAtMs = nowMs
        if (isLoadingHistory) {
            Log.d(TAG, "ChatMessagesV2Vm: onNearHistoryEnd - already loading, isLoadingHistory=true")
            return
        }
        val hasMoreHistory = timelineController.hasMoreHistory()
        if (!hasMoreHistory) {
            Log.d(TAG, "ChatMessagesV2Vm: onNearHistoryEnd - no more history, hasMoreHistory=false")
            return
        }
        if (paginateHistoryJob?.isActive == true) {
            Log.d(TAG, "ChatMessagesV2Vm: onNearHistoryEnd - job already running")
            return
        }
        Log.d(TAG, "ChatMessagesV2Vm: Starting pagination, hasMoreHistory=$hasMoreHistory")
        isLoadingHistory = true
        
        // Shows the history loader only when the state already advertises more history; other
        // states are left unchanged.
        viewModelScope.launch {
            val currentState = chatStateFlow.value
            when (currentState) {
                is ChatMessagesState.HasMessagesWithHistory -> {
                    val newState = currentState.copy(isLoadingHistory = true)
                    chatStateFlow.emit(newState)
                    Log.d(TAG, "ChatMessagesV2Vm: State updated to show loading: $newState")
                }
                else -> {}
            }
        }

        // Waits up to 8 s for the page; withTimeoutOrNull returns null on timeout instead of
        // throwing, so a slow page just ends the wait.
        paginateHistoryJob = viewModelScope.launch(snackBarErrorHandler) {
            try {
                Log.d(TAG, "ChatMessagesV2Vm: Calling timelineController.loadMoreHistory()")
                timelineController.loadMoreHistory()
                Log.d(TAG, "ChatMessagesV2Vm: Waiting for pagination to complete...")
                withTimeoutOrNull(8_000) {
                    waitForHistory(this)
                }
                Log.d(TAG, "ChatMessagesV2Vm: Wait loop finished")
            } catch (e: Exception) {
                Log.e(TAG, "ChatMessagesV2Vm: Pagination ERROR", e)
            } finally {
                // The flag is also cleared here, so a page that never reaches onHistoryLoaded
                // cannot block paging for good; the hasMoreHistory recheck below only feeds the
                // log.
                isLoadingHistory = false
                val hasMoreAfterLoad = if (::timelineController.isInitialized) {
                    timelineController.hasMoreHistory()
                } else {
                    false
                }
                Log.d(TAG, "ChatMessagesV2Vm: Pagination finished, isLoadingHistory=false, hasMore=$hasMoreAfterLoad")
            }
        }
    }

    override fun onUserScrollPosition(isAtBottom: Boolean) {
        viewModelScope.launch {
            // Compared before emitting, since afterwards the two would always match; the result
            // only drives logging.
            val positionChanged = isUserAtBottomFlow.value != isAtBottom
            isUserAtBottomFlow.emit(isAtBottom)
            if (positionChanged) {
                Log.d(TAG, "ChatMessagesV2Vm: User scroll position changed, isAtBottom=$isAtBottom")
            }
        }
    }

    override fun onChatScreenResumed() {
        // Tells the navigator this chat is open and removes its notification; nothing happens
        // before init sets the room id.
        val roomId = roomIdArg ?: return
        appNavigator.markChatOpened(roomId)
        appNavigator.clearChatRoomNotification(roomId)
    }

    override fun onChatScreenPaused() {
        val roomId = roomIdArg ?: return
        appNavigator.markChatClosed(roomId)
    }

    /**
     * Joins the room, then either just resets the input when the user was already joined, or
     * leaves preview mode and sets up the header and a fresh timeline. syncMatrix launches its own
     * coroutine, so the loader is hidden without waiting for the sync to finish.
     */
    override fun onRequestAcceptClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            // With no session the join is skipped silently and the rest still runs.
            MxHolder.session?.roomService()?.joinRoom(requireRoomId())
            syncMatrix()
            isLoadingFlow.emit(false)
            if (!isInvitePreviewMode) {
                inputStateFlow.emit(
                    ChatInputState.Input(
                        inputData = ChatInputData.empty(),
                        replyToMessageData = null,
                        editMessageData = null,
                        forwardMessageData = null,
                    )
                )
                return@launch
            }

            isInvitePreviewMode = false
            inputStateFlow.emit(
                ChatInputState.Input(
                    inputData = ChatInputData.empty(),
                    replyToMessageData = null,
                    editMessageData = null,
                    forwardMessageData = null,
                )
            )
            // The header refresh, state reset and timeline start happen only on this path, because
            // init returned before doing them in preview mode.
            refreshRoomHeaderWithRetry()
            chatStateFlow.emit(ChatMessagesState.InitialLoading)
            adapterOperationsFlow.emit(AdapterOperation.InitialLoading)
            startTimeline(foundMessageArgs = null)
        }
    }

    private fun loadInvitePreview(roomId: String, room: Room?) {
        viewModelScope.launch(snackBarErrorHandler) {
            loadInvitePreviewData(roomId, room)
        }
    }

    override fun onRequestDeleteClick() {
        // Confirm dialog with the destructive action on the negative button and Cancel on the
        // positive one; Cancel does nothing.
        appNavigator.showAlertDialog {
            setTitle("Delete chat")
            setMessage("Are you sure you want to delete the chat?")
            setNegativeButton("Delete") { _, _ ->
                onRequestDelete()
            }
            setPositiveButton("Cancel") { _, _ ->
            }
        }
    }

    /**
     * Leaves the room, then navigates back without waiting for the sync that syncMatrix launches.
     */
    private fun onRequestDelete() {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            MxHolder.session?.roomService()?.leaveRoom(requireRoomId())
            syncMatrix()
            isLoadingFlow.emit(false)
            appNavigator.back()
        }
    }

    override fun onRequestBlockClick() {
        appNavigator.showAlertDialog {
            setTitle("Block user")
            setMessage("Are you sure you want to block the user?")
            setNegativeButton("Block") { _, _ ->
                onRequestBlock()
            }
            setPositiveButton("Cancel") { _, _ ->
            }
        }
    }

    /**
     * Blocks the other member, taking inviterId before directUserId, then opens the delete confirm
     * dialog so the user can also leave the chat. Without a summary or user id nothing is blocked,
     * but the dialog still shows.
     */
    private fun onRequestBlock() {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            requireRoom().roomSummary()?.let { summary ->
                val otherUserId = summary.inviterId ?: summary.directUserId
                if (otherUserId != null) {
                    MxHolder.blockUserFull(otherUserId)
                }
            }
            isLoadingFlow.emit(false)
            onRequestDeleteClick()
        }
    }

    /**
     * An edit ignores reply and forward data. Otherwise the message is sent, and a forward, when
     * present, runs in its own coroutine. The input is cleared at once, before either send
     * completes.
     */
    override fun onInputConfirm(
        input: ChatInputData,
        messageToReply: MessageData?,
        messageToForward: ForwardMessageArgs?,
        messageToEdit: MessageData?,
    ) {
        if (messageToEdit != null) {
            sendEditMessage(input, messageToEdit)
        } else {
            sendMessage(input, messageToReply)
            if (messageToForward != null) {
                forwardMessage(messageToForward)
            }
        }
        onClearInputState()
    }

    override fun onClearInputState() {
        viewModelScope.launch {
            inputStateFlow.emit(
                ChatInputState.Input(
                    inputData = ChatInputData.empty(),
                    replyToMessageData = null,
                    editMessageData = null,
                    forwardMessageData = null,
                )
            )
        }
    }

    /**
     * Acts only in the plain Input state and writes the value directly, stamping the version with
     * the current time in milliseconds; in Request or InvitePreview the change is dropped.
     */
    override fun onInputAttachmentsChanged(attachments: List<UUID>) {
        val current = inputStateFlow.value
        if (current is ChatInputState.Input) {
            inputStateFlow.value = current.copy(
                inputData = current.inputData.copy(attachments = attachments),
                version = System.currentTimeMillis(),
            )
        }
    }

    override fun onDetailsClick() {
        val roomId = roomIdArg ?: return
        appNavigator.toChatSettings(roomId, false)
    }

    override fun onSearchClick() {
        val roomId = roomIdArg ?: return
        val resultCode = "SEARCH_MESSAGE_RESULT"
        // The listener is registered before search opens, so a chosen FoundMessageArgs comes back
        // here and is scrolled to; other result types are ignored.
        appNavigator.setResultListener(resultCode) { result ->
            (result as? FoundMessageArgs)?.let {
                scrollToMessage(it.eventId)
            }
        }
        appNavigator.toChatMessagesSearch(roomId, resultCode)
    }

    /**
     * Resolves every attachment to its uploaded mxc URL before anything is sent, so a single
     * failed, loading, local or Tus attachment aborts the whole message with an exception for
     * snackBarErrorHandler. Afterwards it marks the room read and starts a sync, even when nothing
     * was sent.
     */
    private fun sendMessage(input: ChatInputData, messageToReply: MessageData?) {
        viewModelScope.launch(snackBarErrorHandler) {
            val room = requireRoom()
            val sendService = room.sendService()

            val mxcUrls = input.attachments.map { attachment ->
                mediaRepo.getMediaWithState(attachment)
            }.map { mediaState ->
                when (mediaState) {
                    is MediaWithState.Error -> {
                        mediaState.error.printStackTrace()
                        throw IllegalStateException("Some of images are loaded with error ${mediaState.error.message}")
                    }
                    is MediaWithState.Loading -> throw IllegalStateException("Some of images are not loaded")
                    is MediaWithState.Local -> throw IllegalStateException("Some of images are still loading")
                    is MediaWithState.Tus -> throw IllegalStateException("Tus media is not supported in Matrix chats. Use Matrix upload instead.")
                    is MediaWithState.Mx -> mediaState.mxcUrl
                }
            }

            val hasText = input.text.isNullOrBlank().not()
            val hasReply = messageToReply != null

            // With no attachments, an event goes out only when there is non-blank text or a reply;
            // an empty input sends nothing.
            if (mxcUrls.isEmpty()) {
                if (hasText || hasReply) {
                    val content = MxMessageCreator.getMessageContent(
                        text = input.text.orEmpty(),
                        messageToReply = messageToReply,
                        attachmentImages = emptyList(),
                        linkPreview = input.linkPreview,
                    )
                    sendService.sendEvent(EventType.MESSAGE, content)
                }
            } else {
                // Attachments go out in albums of up to 10; the text and reply ride on the last one
                val chunks = mxcUrls.chunked(10)
                // Example: 23 attachments with text make chunks of 10, 10 and 3. Indices 0 and 1
                // go out as album-only events, and index 2 carries the text, reply and link
                // preview. Without text or a reply every chunk is album-only.
                chunks.forEachIndexed { index, urls ->
                    val content = if (index == chunks.lastIndex && (hasText || hasReply)) {
                        MxMessageCreator.getMessageContent(
                            text = input.text.orEmpty(),
                            messageToReply = messageToReply,
                            attachmentImages = urls,
                            linkPreview = input.linkPreview,
                        )
                    } else {
                        MxMessageCreator.getAlbumOnlyContent(urls)
                    }
                    sendService.sendEvent(EventType.MESSAGE, content)
                }
            }

            room.readService().markAsRead(ReadService.MarkAsReadParams.BOTH, false)
            syncMatrix()
        }
    }

    /**
     * Sends an edit as a Matrix replacement event: the new body sits both at the top level and
     * under m.new_content, and m.relates_to points at the original event with rel_type m.replace.
     * Attachments must already be uploaded, as in sendMessage, and no reply is put in the new
     * content.
     */
    private fun sendEditMessage(input: ChatInputData, messageToEdit: MessageData) {
        viewModelScope.launch(snackBarErrorHandler) {
            val room = requireRoom()
            val sendService = room.sendService()
            val text = input.text.orEmpty()
            val mxcUrls = input.attachments.map { attachment ->
                mediaRepo.getMediaWithState(attachment)
            }.map { mediaState ->
                when (mediaState) {
                    is MediaWithState.Error -> {
                        mediaState.error.printStackTrace()
                        throw IllegalStateException("Some of images are loaded with error ${mediaState.error.message}")
                    }
                    is MediaWithState.Loading -> throw IllegalStateException("Some of images are not loaded")
                    is MediaWithState.Local -> throw IllegalStateException("Some of images are still loading")
                    is MediaWithState.Tus -> throw IllegalStateException("Tus media is not supported in Matrix chats. Use Matrix upload instead.")
                    is MediaWithState.Mx -> mediaState.mxcUrl
                }
            }

            val newContent = MxMessageCreator.getMessageContent(
                text = text,
                messageToReply = null,
                attachmentImages = mxcUrls,
                linkPreview = input.linkPreview,
            )
            // The copy keeps the top-level message fields next to the added keys, while newContent
            // itself is nested unchanged.
            val editContent = newContent.toMutableMap()
            editContent["m.new_content"] = newContent
            editContent["m.relates_to"] = mapOf(
                "rel_type" to "m.replace",
                "event_id" to messageToEdit.eventId,
            )

            sendService.sendEvent(EventType.MESSAGE, editContent)
            room.readService().markAsRead(ReadService.MarkAsReadParams.BOTH, false)
            syncMatrix()
            // Resets the input again after sending, although onInputConfirm has already cleared
            // it.
            inputStateFlow.emit(
                ChatInputState.Input(
                    inputData = ChatInputData.empty(),
                    replyToMessageData = null,
                    editMessageData = null,
                    forwardMessageData = null,
                )
            )
        }
    }

    private fun forwardMessage(messageToForward: ForwardMessageArgs) {
        viewModelScope.launch(snackBarErrorHandler) {
            ForwardMessageSender(this@ChatMessagesV2Vm, messageToForward).send()
        }
    }

    /**
     * Own messages get actions 1 to 5 (Reply, Forward, Copy, Edit, Delete), and other people's
     * messages get 1, 2, 3 and 6 (Delete for me). The item id, not its position in the list, picks
     * the handler in onActionClick.
     */
    private fun onMessageClick(message: MessageData) {
        val actions = if (message.isMyMessage) {
            listOf(
                BottomSheetChoiceItem(
                    id = 1,
                    iconId = R.drawable.ic_chat_message_action_reply,
                    iconTintColorId = R.color.redesign_text_color_action_blue,
                    name = "Reply",
                    nameColor = R.color.redesign_text_color_black,
                ),
                BottomSheetChoiceItem(
                    id = 2,
                    iconId = R.drawable.ic_chat_message_action_forward,
                    iconTintColorId = R.color.redesign_text_color_action_blue,
                    name = "Forward",
                    nameColor = R.color.redesign_text_color_black,
                ),
                BottomSheetChoiceItem(
                    id = 3,
                    iconId = R.drawable.ic_chat_message_action_copy,
                    iconTintColorId = R.color.redesign_text_color_action_blue,
                    name = "Copy",
                    nameColor = R.color.redesign_text_color_black,
                ),
                BottomSheetChoiceItem(
                    id = 4,
                    iconId = R.drawable.ic_pack_edit,
                    iconTintColorId = R.color.redesign_text_color_action_blue,
                    name = "Edit",
                    nameColor = R.color.redesign_text_color_black,
                ),
                BottomSheetChoiceItem(
                    id = 5,
                    iconId = R.drawable.ic_pack_delete,
                    iconTintColorId = R.color.colorTextNegative,
                    name = "Delete",
                    nameColor = R.color.redesign_text_color_black,
                ),
            )
        } else {
            listOf(
                BottomSheetChoiceItem(
                    id = 1,
                    iconId = R.drawable.ic_chat_message_action_reply,
                    iconTintColorId = R.color.redesign_text_color_action_blue,
                    name = "Reply",
                    nameColor = R.color.redesign_text_color_black,
                ),
                BottomSheetChoiceItem(
                    id = 2,
                    iconId = R.drawable.ic_chat_message_action_forward,
                    iconTintColorId = R.color.redesign_text_color_action_blue,
                    name = "Forward",
                    nameColor = R.color.redesign_text_color_black,
                ),
                BottomSheetChoiceItem(
                    id = 3,
                    iconId = R.drawable.ic_chat_message_action_copy,
                    iconTintColorId = R.color.redesign_text_color_action_blue,
                    name = "Copy",
                    nameColor = R.color.redesign_text_color_black,
                ),
                BottomSheetChoiceItem(
                    id = 6,
                    iconId = R.drawable.ic_pack_delete,
                    iconTintColorId = R.color.colorTextNegative,
                    name = "Delete for me",
                    nameColor = R.color.redesign_text_color_black,
                ),
            )
        }
        appNavigator.showDialogFragment(
            MessageActionsDialog(
                messageData = message,
                actions = actions,
                onReactionChosen = { reaction -> onReactionClick(message, reaction) },
                onActionClick = { item ->
                    when (item.id) {
                        1 -> onReplyClick(message)
                        2 -> onForwardMessageClick(message)
                        3 -> {
                            appNavigator.copyText("Message", message.text)
                            appNavigator.showSnack("The message has been copied", SnackBarType.GREEN)
                        }
                        4 -> onEditClick(message)
                        // Id 5 opens a second dialog to choose the delete scope, while id 6
                        // deletes locally at once with no further choice.
                        5 -> onMessageDeleteClick(message)
                        6 -> onMessageDeleteConfirm(message, isForAll = false)
                    }
                },
            )
        )
    }

    private fun onReplyClick(message: MessageData) {
        viewModelScope.launch {
            inputStateFlow.emit(
                ChatInputState.Input(
                    inputData = ChatInputData.empty(),
                    replyToMessageData = message,
                    editMessageData = null,
                    forwardMessageData = null,
                )
            )
        }
    }

    private fun onEditClick(message: MessageData) {
        viewModelScope.launch {
            inputStateFlow.emit(
                ChatInputState.Input(
                    inputData = ChatInputData.empty(),
                    replyToMessageData = null,
                    editMessageData = message,
                    forwardMessageData = null,
                )
            )
        }
    }

    private fun onForwardMessageClick(message: MessageData) {
        // Registers for the picked room id before opening the picker; only a String result
        // triggers the forward.
        val resultCode = "PICK_ROOM_ID"
        appNavigator.setResultListener(resultCode) { roomIdResult ->
            (roomIdResult as? String)?.let { roomId ->
                onForwardChatSelected(roomId, message)
            }
        }
        appNavigator.toChatSelect("Forward to", resultCode)
    }

    private fun onForwardChatSelected(forwardToChatId: String, messageToForward: MessageData) {
        viewModelScope.launch(snackBarErrorHandler) {
            forwardToChatRequest(messageToForward, forwardToChatId)
        }
    }

    private fun onMessageDeleteClick(message: MessageData) {
        // A second dialog with no reactions; here ids 1 and 2 mean for everyone and for me, and
        // this lambda handles them separately from the ids in onMessageClick.
        appNavigator.showDialogFragment(
            MessageActionsDialog(
                messageData = message,
                reactions = emptyList(),
                actions = listOf(
                    BottomSheetChoiceItem(
                        id = 1,
                        iconId = null,
                        iconTintColorId = null,
                        name = "Delete for everyone",
                        nameColor = R.color.colorTextNegative,
                    ),
                    BottomSheetChoiceItem(
                        id = 2,
                        iconId = null,
                        iconTintColorId = null,
                        name = "Delete for me",
                        nameColor = R.color.colorTextNegative,
                    ),
                ),
                onReactionChosen = { reaction -> onReactionClick(message, reaction) },
                onActionClick = { item ->
                    when (item.id) {
                        1 -> onMessageDeleteConfirm(message, isForAll = true)
                        2 -> onMessageDeleteConfirm(message, isForAll = false)
                    }
                },
            )
        )
    }

    /**
     * Deleting for everyone redacts the event found in the room timeline and throws when the event
     * is not there; deleting for me goes only through MxRoomMessageDeleteHelper. Both paths start
     * a sync and show the snack without waiting for it.
     */
    private fun onMessageDeleteConfirm(message: MessageData, isForAll: Boolean) {
        if (isForAll) {
            viewModelScope.launch(snackBarErrorHandler) {
                val sendService = requireRoom().sendService()
                val event = requireRoom().getTimelineEvent(message.eventId)?.root ?: throw IllegalStateException("No event found for delete")
                sendService.redactEvent(event, null)
                syncMatrix()
                appNavigator.showSnack("The message has been deleted", SnackBarType.GREEN)
            }
        } else {
            viewModelScope.launch(snackBarErrorHandler) {
                MxRoomMessageDeleteHelper.deleteMessageLocally(
                    session = MxHolder.requireSession(),
                    roomId = requireRoomId(),
                    eventId = message.eventId,
                )
                syncMatrix()
                appNavigator.showSnack("The message has been deleted", SnackBarType.GREEN)
            }
        }
    }

    /**
     * Shows the loader while the author's slug is resolved; without a slug the click ends with no
     * navigation.
     */
    private fun onMessageAuthorClick(messageAuthor: MessageDisplayAuthorData) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            val authorSlug = MxHolder.getAuthorSlugByMxUserId(messageAuthor.mxId)
            isLoadingFlow.emit(false)
            if (authorSlug != null) {
                appNavigator.navigateToAuthor(authorSlug, PosterType.USER)
            }
        }
    }

    private fun onReactionClick(message: MessageData, reaction: MessageReactionType) {
        viewModelScope.launch(snackBarErrorHandler) {
            reactToMessage(message, reaction)
        }
    }


    /**
     * Keeps at most one presence job: with no target or a job still running it returns early. The
     * polling itself is in the same-named function that takes the user id and this instance.
     */
    private fun startDirectPresencePollingIfPossible() {
        val otherUserId = directUserIdForPresence ?: return
        if (directPresencePollJob?.isActive == true) return
        directPresencePollJob = viewModelScope.launch {
            startDirectPresencePollingIfPossible(otherUserId, this@ChatMessagesV2Vm)
        }
    }


    /**
     * Polls the other member's read receipt every 2 s while the job is active. The last id is
     * reset first, so the first receipt found counts as a change. On each change the section
     * reports the items it alters, and each one gets an UpdateExisting. A blank receipt becomes
     * null, which is stored but updates nothing.
     */
    private fun startDirectReadReceiptPollingIfPossible() {
        val otherUserId = directUserIdForReadReceipt ?: return
        if (directReadReceiptPollJob?.isActive == true) return
        lastOtherReadReceiptEventId = null
        directReadReceiptPollJob = viewModelScope.launch(snackBarErrorHandler) {
            while (isActive) {
                // A failure in one round is swallowed here, so the next round still runs.
                runCatching {
                    val room = requireRoom()
                    val receiptEventId = room.readService().getUserReadReceipt(otherUserId)
                    val normalizedId = receiptEventId?.trim().orEmpty().takeIf { it.isNotEmpty() }
                    if (normalizedId != lastOtherReadReceiptEventId) {
                        lastOtherReadReceiptEventId = normalizedId
                        if (::timelineController.isInitialized && normalizedId != null) {
                            val updatedItems = allMessagesSection.updateOtherUserReadReceipt(normalizedId, timelineController.getSnapshot())
                            updatedItems.forEach { item ->
                                adapterOperationsFlow.emit(AdapterOperation.UpdateExisting(eventId = item.evId))
                            }
                        }
                    }
                }
                // The delay sits outside runCatching, so cancelling the job from init or
                // onDestroyed stops the loop here.
                delay(2_000)
            }
        }
    }

    /**
     * True only when the clear content has m.relates_to with rel_type m.replace; missing content,
     * a missing relation or a non-string type gives false.
     */
    internal fun isEditEvent(event: Event): Boolean {
        val content = event.getClearContent()
        val relatesTo = content?.get("m.relates_to") as? Map<*, *>
        val relType = relatesTo?.get("rel_type") as? String
        return relType == "m.replace"
    }

    /**
     * Scrolls to an event, paging back first when the event is not in the snapshot. The loader
     * shows only on that paging path, and every exit from it hides the loader again: not found, a
     * thrown error, or after the scroll is emitted.
     */
    override fun scrollToMessage(eventId: String) {
        viewModelScope.launch(snackBarErrorHandler) {
            if (!::timelineController.isInitialized) {
                appNavigator.showSnack("Timeline not initialized", SnackBarType.RED)
                return@launch
            }
            val alreadyLoaded = snapshotContains(eventId)
            if (!alreadyLoaded) {
                isLoadingFlow.emit(true)
                try {
                    val found = findMessageWithPagination(eventId)
                    if (!found) {
                        appNavigator.showSnack("Message not found", SnackBarType.RED)
                        isLoadingFlow.emit(false)
                        return@launch
                    }
                } catch (e: Exception) {
                    isLoadingFlow.emit(false)
                    throw e
                }
            }
            // The scroll is requested only once the event is known to be in the snapshot.
            scrollToEventId.emit(System.currentTimeMillis() to eventId)
            if (!alreadyLoaded) {
                isLoadingFlow.emit(false)
            }
        }
    }

    // Pages back through history until the event shows up in the snapshot or the attempts run out
    suspend fun findMessageWithPagination(eventId: String): Boolean {
        // Returns false at once without a timeline, and true at once when the event is already
        // loaded.
        if (!::timelineController.isInitialized) return false
        if (snapshotContains(eventId)) return true
        var paginationAttempts = 0
        var waitAttempts = 0
        // This tries at most 20 history pages. Each inner wait lasts up to 80 × 100 ms = 8 s while
        // isLoadingHistory stays true, so the worst case is about 20 × 8.1 s ≈ 162 s.
        // Each page sets that flag and onHistoryLoaded clears it.
        while (paginationAttempts < 20 && timelineController.hasMoreHistory()) {
            if (snapshotContains(eventId)) return true
            // Set before the request so onHistoryLoaded can signal the page's arrival by clearing
            // it.
            isLoadingHistory = true
            try {
                timelineController.loadMoreHistory()
                waitAttempts = 0
                while (waitAttempts < 80 && isLoadingHistory) {
                    delay(100)
                    waitAttempts++
                    if (snapshotContains(eventId)) return true
                }
            } finally {
                // Cleared even when loadMoreHistory throws, so later paging is not blocked.
                isLoadingHistory = false
            }
            if (snapshotContains(eventId)) return true
            // A page counts toward the limit only after its wait has ended without a hit.
            paginationAttempts++
            delay(100)
        }
        // Final check once the attempts are used up or history runs out.
        return snapshotContains(eventId)
    }

    /**
     * Linear scan of the controller's snapshot; it reads the lateinit controller directly, so
     * callers must check isInitialized first.
     */
    private fun snapshotContains(eventId: String): Boolean {
        return timelineController.getSnapshot().any { it.eventId == eventId }
    }

    /**
     * Fire-and-forget: it returns at once and failures go to snackBarErrorHandler, so callers
     * never wait for the sync.
     */
    internal fun syncMatrix() {
        viewModelScope.launch(snackBarErrorHandler) {
            SyncMatrixAction()()
        }
    }

    /**
     * Marks the chat closed, disposes the controller when one was built, cancels the presence,
     * receipt and paging jobs, and calls the base class last.
     */
    override fun onDestroyed() {
        onChatScreenPaused()
        if (::timelineController.isInitialized) {
            timelineController.dispose()
        }
        directPresencePollJob?.cancel()
        directPresencePollJob = null
        directReadReceiptPollJob?.cancel()
        directReadReceiptPollJob = null
        paginateHistoryJob?.cancel()
        paginateHistoryJob = null
        super.onDestroyed()
    }

    companion object {
        private const val TAG = "APP_REWORK"
    }
}
