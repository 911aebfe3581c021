/*
 * Keeps an in-memory model of one chat room's timeline (message rows, raw events, senders,
 * reactions, edits and hidden ids) and turns it into Groupie groups for a list adapter.
 * setInitialSnapshot or setPreviewMessages resets the row state and returns a full group list.
 * After that, onNewEvent sends each live event to the insert, edit, reaction, redaction or hide
 * path. Each path returns an AdapterOperation: appended groups, an in-place item refresh, or a
 * full replacement. Every message row that is built is stored by eventId in eventIdToMessageItem,
 * so later edits, reactions and read receipts can change it and call notifyChanged. The messages
 * list runs oldest first, new rows are appended at its end, and newestDate records the day of the
 * last appended row so a date header is added only when the day changes.
 */
package com.alvetec.ui.chats.ui.items.messages

import com.alvetec.R
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.chats.mx.MxRoomMessageDeleteHelper
import com.alvetec.ui.chats.ui.models.MessageData
import com.alvetec.ui.chats.ui.models.MessageDisplayAuthorData
import com.alvetec.ui.chats.ui.models.MessageReactionType
import com.alvetec.ui.chats.ui.models.MxContentAlbumItem
import com.alvetec.ui.chats.ui.models.ReactionSender
import com.alvetec.ui.chats.ui.models.ReplyMessageData
import com.alvetec.ui.chats.ui.screens.messages.v2.AdapterOperation
import java.util.Date
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.Minutes
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.events.model.getMsgType
import org.matrix.android.sdk.api.session.events.model.isTextMessage
import org.matrix.android.sdk.api.session.room.sender.SenderInfo
import org.matrix.android.sdk.api.session.room.timeline.TimelineEvent
import org.matrix.android.sdk.api.util.MatrixItem
import org.matrix.android.sdk.api.util.MatrixJsonParser

/**
 * The constructor myMxId is used when building the snapshot, in the edit-permission fallback and
 * when recomputing reactions. onNewEvent instead checks senders against its own myMxId parameter.
 * Each click callback receives the current MessageData or author data, not the copy captured when
 * the item was built.
 */
class AllMessagesSectionV2(
    val myMxId: String,
    val onMessageClick: (message: MessageData) -> Unit,
    val onMessageAuthorClick: (author: MessageDisplayAuthorData) -> Unit,
    val onGalleryClick: (items: List<MxContentAlbumItem>, startFrom: Int) -> Unit,
    val onPostClick: (postId: String) -> Unit,
    val onReactionClick: (message: MessageData, reaction: MessageReactionType) -> Unit,
    val onReplyToMessageClick: (eventId: String) -> Unit,
) {
    // Data storage
    var isGroupChat: Boolean = false
    /**
     * Raw timeline events, including edit and reaction events added later. Ids containing "local"
     * are never stored here. Edit handling uses this list to find the original sender, and it is
     * passed to MessageData.fromEvent as oldMessagesEvents.
     */
    private val messagesEvents = mutableListOf<TimelineEvent>()
    /**
     * Maps a transaction id to the latest confirmed eventId of my own message. If a second server
     * event arrives with the same txnId but a different eventId, onNewEvent removes the earlier
     * row.
     */
    private val myEventIdByTxnId = mutableMapOf<String, String>() // txnId -> eventId
    /**
     * Filled together with myEventIdByTxnId for each of my own events that carries a transaction
     * id.
     */
    private val txnIdByEventId = mutableMapOf<String, String>() // eventId -> txnId
    /**
     * Ids of the rows currently in messages, system member rows included. onNewEvent uses it to
     * reject duplicate message events.
     */
    private val messageEventIds = mutableSetOf<String>()
    /**
     * Day of the newest appended row. The incremental paths pass it as checkDateBefore, so a date
     * header is inserted only when a new row falls on a later day.
     */
    private var newestDate: LocalDate? = null
    /**
     * Assigned only from the first row in setInitialSnapshot.
     */
    private var oldestDate: LocalDate? = null

    // Reactions: messageEventId -> reactionKey -> list of senders
    private val reactions = mutableMapOf<String, MutableMap<String, MutableList<ReactionSender>>>()
    /**
     * Reverse index from a reaction event to its bucket, so a reaction redaction can find its
     * entry without scanning. If the index has no entry, applyReactionRedaction falls back to a
     * scan.
     */
    private val reactionIndexByEventId = mutableMapOf<String, ReactionRef>() // reactionEventId -> (messageEventId, key)
    /**
     * reactionKey is "" when the reaction content has no key, which matches the bucket key used
     * when storing it.
     */
    private data class ReactionRef(val messageEventId: String, val reactionKey: String)

    // Senders storage
    private val allSenders = mutableMapOf<String, SenderInfo>()
    /**
     * Never changed in place. upsertUserFromTimeline assigns a new list, so earlier references
     * keep the old contents. The list is passed to the MessageData factories as the user
     * directory.
     */
    var users: List<MatrixItem.UserItem> = emptyList()

    // Current messages data (after all processing) - everything handled via events
    private val messages = mutableListOf<MessageData>()
    
    // Hidden messages tracking
    private val hiddenMessagesIds = mutableSetOf<String>()

    // Keep a stable mapping from eventId -> groupie item so we can update reactions in-place.
    private val eventIdToMessageItem = mutableMapOf<String, GroupieMessageItem<*>>()
    /**
     * Generate groups for a message
     */
    private fun buildGroupsForMessage(
        message: MessageData,
        checkDateBefore: LocalDate?,
    ): List<com.xwray.groupie.Group> = buildList {
        // Hidden messages should not be displayed
        if (message.isHidden) {
            // A hidden message yields no groups at all, so it gets no date header and no entry in
            // eventIdToMessageItem.
            return@buildList
        }
        // A null checkDateBefore comes from full rebuilds, where the per-day headers are already
        // added. In the incremental path a header is added only when the message day is strictly
        // later. Example: checkDateBefore 10 Mar and message 11 Mar gives a header; the same day
        // or an earlier day gives none.
        if (checkDateBefore != null && message.time.toLocalDate().isAfter(checkDateBefore)) {
            add(ChatMessageTimeItem(message.time.toLocalDate()))
        }
        // System rows (member join/leave) are plain text items and are not stored in
        // eventIdToMessageItem, so edit and reaction paths find no item to refresh for them.
        if (message.isSystem) {
            add(ChatMessageSystemItem(message.text))
            return@buildList
        }
        // The layout below is chosen from the display data: own versus other, each with or without
        // an album.
        val messageData = message.toDisplayData()
        // Looks up the message at click time through latestMessage, so the callback sees edits,
        // reactions and read flags applied after this item was built.
        val onMessageClickSafe: () -> Unit = { onMessageClick(latestMessage(message)) }
        val onReactionClickSafe: (MessageReactionType) -> Unit = { reaction ->
            onReactionClick(latestMessage(message), reaction)
        }
        // With no replied event id the reply callback does nothing.
        val repliedEventId = messageData.reply?.repliedEventId
        val onReplyClick: () -> Unit = repliedEventId?.let { eventId ->
            { onReplyToMessageClick(eventId) }
        } ?: {}

        // Four layouts: own or other, each with or without an album. Each built item is registered
        // under message.eventId and replaces any earlier item for that id, so a full rebuild
        // re-points later updates to the new items.
        if (messageData.isMyMessage){
            if (messageData.album.isNotEmpty()) {
                // The photo click passes the album captured at build time together with the tapped
                // index.
                add(ChatMessageTextMyWithPhotoItem(
                    eventId = message.eventId,
                    message = messageData,
                    onClick = onMessageClickSafe,
                    onReactionClick = onReactionClickSafe,
                    onPhotoClick = { it -> onGalleryClick(messageData.album, it) },
                    onPostClick = onPostClick,
                    onReplyClick = onReplyClick
                ).also { item ->
                    eventIdToMessageItem[message.eventId] = item
                })
            } else {
                add(ChatMessageTextMyItem(
                    eventId = message.eventId,
                    message = messageData,
                    onClick = onMessageClickSafe,
                    onReactionClick = onReactionClickSafe,
                    onPostClick = onPostClick,
                    onReplyClick = onReplyClick
                ).also { item ->
                    eventIdToMessageItem[message.eventId] = item
                })
            }
        } else {
            if (messageData.album.isNotEmpty()) {
                // Only rows from other users get an author click. It reads the current authorData
                // and does nothing when that is null.
                add(ChatMessageTextOtherWithPhotoItem(
                    eventId = message.eventId,
                    message = messageData,
                    onClick = onMessageClickSafe,
                    onReactionClick = onReactionClickSafe,
                    onAuthorClick = {
                        latestMessage(message).authorData?.let { onMessageAuthorClick(it) }
                    },
                    onPhotoClick = { it -> onGalleryClick(messageData.album, it) },
                    onPostClick = onPostClick,
                    onReplyClick = onReplyClick
                ).also { item ->
                    eventIdToMessageItem[message.eventId] = item
                })
            } else {
                add(ChatMessageTextOtherItem(
                    eventId = message.eventId,
                    message = messageData,
                    onClick = onMessageClickSafe,
                    onReactionClick = onReactionClickSafe,
                    onAuthorClick = {
                        latestMessage(message).authorData?.let { onMessageAuthorClick(it) }
                    },
                    onPostClick = onPostClick,
                    onReplyClick = onReplyClick
                ).also { item ->
                    eventIdToMessageItem[message.eventId] = item
                })
            }
        }
    }

    /**
     * Linear search by eventId on every call. If the row has since been removed (redacted or
     * hidden), the copy captured by the caller is returned.
     */
    private fun latestMessage(fallback: MessageData): MessageData {
        return messages.firstOrNull { it.eventId == fallback.eventId } ?: fallback
    }

    /**
     * Insert or update the sender of the given event in [users]
     */
    private fun upsertUserFromTimeline(timelineEvent: TimelineEvent?) {
        // Events without sender info leave users unchanged.
        val senderInfo = timelineEvent?.senderInfo ?: return
        val userId = senderInfo.userId.trim()
        // The id is trimmed first, and blank ids are never added.
        if (userId.isBlank()) return
        val index = users.indexOfFirst { it.id == userId }
        val existingUser = users.getOrNull(index)
        // Display name priority: the non-blank name from the event, then the existing user's
        // non-blank name, then the raw user id. Example: event name "  " and existing "Ann" gives
        // "Ann".
        val displayName = senderInfo.displayName?.trim()?.takeIf { it.isNotBlank() }
            ?: existingUser?.displayName?.trim()?.takeIf { it.isNotBlank() }
            ?: userId
        // A missing avatar in the event keeps the previously known avatar.
        val avatarUrl = senderInfo.avatarUrl ?: existingUser?.avatarUrl
        val updatedUser = MatrixItem.UserItem(userId, displayName, avatarUrl)
        // Replaces the user at the same index so list order stays stable; otherwise the user is
        // appended.
        users = if (index >= 0) {
            users.toMutableList().apply { set(index, updatedUser) }
        } else {
            users + updatedUser
        }
    }

    /**
     * Build groups from messages list
     */
    private fun buildGroupsFromMessages(messages: List<MessageData>): List<com.xwray.groupie.Group> {
        // Filter out hidden messages
        val visibleMessages = messages.filter { !it.isHidden }
        // If there are no messages or all are hidden, the list becomes one full-screen error card.
        if (visibleMessages.isEmpty()) {
            return listOf(ErrorCardFullScreenItem(R.drawable.ic_error_no_chats, null, "There is not a single message"))
        }

        // groupBy keeps the order in which days first appear. Because callers pass rows sorted by
        // time, the date headers come out in chronological order.
        return buildList {
            var previousMessage: MessageData? = null
            // Each day's block starts with its own header, so checkDateBefore is not needed here.
            visibleMessages.groupBy { it.time.toLocalDate() }.forEach { (date, messagesInDate) ->
                add(ChatMessageTimeItem(date))

                messagesInDate.forEach { message ->
                    // Space between messages
                    if (previousMessage != null) {
                        // previousMessage carries across day boundaries, so the first row of a new
                        // day also gets a spacer, placed after that day's header.
                        val timeDiff = previousMessage?.time?.let {
                            // The whole-minute difference picks the spacer size. Example: 10:00:20
                            // to 10:00:50 is 0 minutes, giving the 1_4 margin; 10:00 to 10:03 is 3
                            // minutes, giving the 2_4 margin. A negative difference from
                            // out-of-order rows also gives the small margin.
                            Minutes.minutesBetween(
                                it,
                                message.time
                            ).minutes
                        } ?: 0
                        add(
                            EmptySpaceItem(
                                if (timeDiff < 1) {
                                    R.dimen.redesign_default_margin_1_4
                                } else {
                                    R.dimen.redesign_default_margin_2_4
                                }
                            )
                        )
                    }

                    // Passes null because the header for this day was already added above.
                    addAll(buildGroupsForMessage(message, null))
                    previousMessage = message
                }
            }
        }
    }

    /**
     * Counts rows in messages, which includes system rows and excludes hidden ones.
     */
    val messageCount: Int
        get() = messages.size

    /**
     * Set initial snapshot of timeline events
     */
    fun setInitialSnapshot(
        snapshot: List<TimelineEvent>,
        repliedEvents: Map<String, ReplyMessageData>,
        isGroupChat: Boolean,
        hiddenMessagesIds: Set<String>,
        otherUserReadReceiptEventId: String? = null,
    ): List<com.xwray.groupie.Group> {
        android.util.Log.d("APP_REWORK", "AllMessagesSectionV2: setInitialSnapshot() called, snapshot size=${snapshot.size}, repliedEvents=${repliedEvents.size}, hiddenMessages=${hiddenMessagesIds.size}, isGroupChat=$isGroupChat")
        // Only row state is reset here. reactions, reactionIndexByEventId, allSenders and the
        // txnId maps persist across snapshots. The duplicate checks below keep a repeated snapshot
        // from adding a reaction twice.
        messagesEvents.clear()
        messages.clear()
        messageEventIds.clear()
        eventIdToMessageItem.clear()
        
        // Store hidden messages IDs
        this.hiddenMessagesIds.clear()
        // The hidden id set is replaced, not merged.
        this.hiddenMessagesIds.addAll(hiddenMessagesIds)
        
        // Extract and store senders
        snapshot.forEach { event ->
            val userId = event.senderInfo.userId
            // The first senderInfo seen for a user is kept, and later snapshots do not overwrite
            // it.
            if (allSenders[userId] == null) {
                allSenders[userId] = event.senderInfo
            }
            
            // Add to events list
            if (!event.eventId.contains("local")) {
                // Local echo events are left out of the message source. The reaction and redaction
                // passes below still read the full snapshot.
                messagesEvents.add(event)
            }
        }

        // Extract and store reactions
        snapshot.filter { it.root.type == EventType.REACTION }.forEach { reactionEvent ->
            val root = reactionEvent.root
            // Moshi's toJsonValue turns the relation object into a plain Map so event_id and key
            // can be read by name.
            val relatesTo = root.getClearContent()?.get("m.relates_to")?.let {
                MatrixJsonParser.getMoshi().adapter(Any::class.java).toJsonValue(it) as Map<*, *>
            }
            val messageEventId = relatesTo?.get("event_id") as? String
            // A reaction without a key is stored under the "" bucket.
            val key = relatesTo?.get("key") as? String ?: ""
            val reactionEventId = reactionEvent.eventId
            // Reactions with no target message or no event id are dropped.
            if (messageEventId != null && reactionEventId != null) {
                val bucket = reactions.getOrPut(messageEventId) { mutableMapOf() }
                val senders = bucket.getOrPut(key) { mutableListOf() }
                // Deduplicates by reaction event id, so reapplying the same snapshot does not
                // double-count.
                if (senders.none { it.reactionEventId == reactionEventId }) {
                    senders.add(ReactionSender(reactionEvent.senderInfo, reactionEventId))
                }
                // This index is filled before the redaction pass, which lets
                // applyReactionRedactionToMapOnly find reactions from this same snapshot.
                reactionIndexByEventId[reactionEventId] = ReactionRef(messageEventId, key)
            }
        }
        // Apply any reaction redactions already present in snapshot (remove reactions from map)
        snapshot.filter { it.root.type == EventType.REDACTION }.mapNotNull { it.root.redacts }.forEach { redactedEventId ->
            applyReactionRedactionToMapOnly(redactedEventId)
        }

        // Extract edit events (only edits made by the sender of the original message)
        val senderIdByEventId = messagesEvents.associate { it.eventId to it.root.senderId }
        // Edits are taken only from messagesEvents, so edits with local ids are ignored.
        val editEvents = messagesEvents
            .filter { isEditEvent(it.root) }
        // Maps original event id to the edit's root event. toMap keeps the last pair for a
        // repeated key, so with edits E1 then E2 of one message in snapshot order, E2 is the one
        // applied.
        val editEventsMap = editEvents
            .mapNotNull { event ->
                val relatesTo = event.root.getClearContent()?.get("m.relates_to") as? Map<*, *>
                val originalEventId = relatesTo?.get("event_id") as? String
                val originalSenderId = originalEventId?.let { senderIdByEventId[it] }
                val editorId = event.root.senderId
                // An edit is dropped when its original is not in the snapshot, when the editor is
                // unknown, or when the editor differs from the original sender.
                if (originalSenderId == null || editorId == null || editorId != originalSenderId) {
                    null
                } else {
                    originalEventId to event.root
                }
            }.toMap()

        // Create message data items (non-edit). Process reactions to build a map of messages data with reactions
        val newMessages = messagesEvents
            .filter { !isEditEvent(it.root) }
            .mapNotNull { event -> MessageData.fromTimeEvent(myMxId, event, users, reactions, repliedEvents, isGroupChat) }
            .map { m ->
                // Apply edit if exists
                val editEvent = editEventsMap[m.eventId]
                // The edited version is nested: the outer row keeps the original text and
                // editedMessage holds the new one. Example: "hi" edited to "hello" gives text "hi"
                // and editedMessage.text "hello". If the new content has no body, the edit is
                // ignored and m is returned.
                editEvent?.let { event ->
                    val newContent = event.getClearContent()?.get("m.new_content") as? Map<*, *>
                    val newText = newContent?.get("body") as? String
                    // An edit without an album keeps the original album.
                    val album = newContent?.let { parseAlbumFromMap(it) } ?: emptyList()
                    newText?.let {
                        m.copy(
                            editedMessage = m.copy(
                                text = it,
                                album = album.ifEmpty { m.album }
                            )
                        )
                    }
                } ?: m
            }
            .sortedBy { it.time } // Sort by time, the newest at the bottom
            .map { messageData ->
                // Mark hidden messages
                messageData.copy(isHidden = this.hiddenMessagesIds.contains(messageData.eventId))
            }

        // For 1-1 chats, update read status for my messages based on other user's read receipt
        // Important: only update existing messages; we don't add new messages retroactively.
        val newMessagesWithReadUpdates = if (!isGroupChat &&
            !otherUserReadReceiptEventId.isNullOrBlank() &&
            myMxId != null
        ) {
            // The receipt id is trimmed so it matches the event ids in the snapshot.
            val otherUserReadReceiptEventId = otherUserReadReceiptEventId.trim()
            // Order snapshot by originServerTs, then localId
            val orderedSnapshot = snapshot
                .filter { !it.eventId.contains("local") }
                .sortedWith(compareBy<TimelineEvent> { it.root.originServerTs ?: 0L }.thenBy { it.localId })
            // Read state is decided by position, not timestamp. Events are ordered by
            // origin_server_ts (missing counts as 0, so it sorts first), with localId breaking
            // ties.
            val eventIdToIndex = orderedSnapshot
                .mapIndexed { index, e -> e.eventId to index }
                .toMap()
            // If the receipt's event is not in this snapshot, no row is changed.
            val otherReadIndex = eventIdToIndex[otherUserReadReceiptEventId]

            if (otherReadIndex == null) {
                newMessages
            } else {
                newMessages.map { message ->
                    if (message.isMyMessage) {
                        // My messages missing from the index stay as they are. This pass only ever
                        // sets isRead to true. Example: ordered [A mine, B other, C mine] with the
                        // receipt on B (index 1) marks A as read but not C.
                        val msgIndex = eventIdToIndex[message.eventId]
                        // All my messages up to and including the last read by other user
                        if (msgIndex != null && msgIndex <= otherReadIndex) {
                            message.copy(isRead = true)
                        } else {
                            message
                        }
                    } else {
                        message
                    }
                }
            }
        } else {
            newMessages
        }

        // Hidden rows are kept out of messages. A hidden message arriving later is stopped by the
        // hiddenMessagesIds check, not by the duplicate check.
        messages.clear()
        messages.addAll(newMessagesWithReadUpdates.filter { !it.isHidden })
        android.util.Log.d("APP_TAG", "AllMessagesSectionV2: setInitialSnapshot - total=${newMessagesWithReadUpdates.size}, hidden=${newMessagesWithReadUpdates.count { it.isHidden }}, visible=${messages.size}")
        // Filled only after the hidden rows are filtered out, so it matches messages exactly.
        messageEventIds.addAll(messages.map { it.eventId })
        
        // Build groups from messages
        val groups = buildGroupsFromMessages(messages)
        
        // Update dates
        if (messages.isNotEmpty()) {
            // Taken from both ends of the time-sorted list. With no rows, both dates keep their
            // previous values.
            newestDate = messages.last().time.toLocalDate()
            oldestDate = messages.first().time.toLocalDate()
        }
        
        return groups
    }

    /**
     * Handle new timeline event
     */
    fun onNewEvent(
        event: Event,
        timelineEvent: TimelineEvent?,
        isGroupChat: Boolean,
        myMxId: String,
        repliedEventOverride: Event?,
    ): AdapterOperation? {
        // Debug log of each incoming event type.
        android.util.Log.d("APP_TAG", "AllMessagesSectionV2 onNewEvent: event ${event.type}")
        val eventId = event.eventId

        // Ignore temporary local echoes; we only want confirmed events with real eventId
        if (eventId != null && eventId.contains("local")) return null

        // If server returns a *different* eventId for our locally-sent message, remove the placeholder row.
        // The transaction id comes from the server event's unsigned data.
        val txnId = event.unsignedData?.transactionId?.trim()?.takeIf { it.isNotEmpty() }
        // Read only in the message branch below, where it forces a full rebuild instead of an
        // append.
        var replacedMyRow = false
        // Only my own confirmed events are linked to their transaction id.
        if (eventId != null && txnId != null && event.senderId == myMxId) {
            txnIdByEventId[eventId] = txnId
            val prevMyEventId = myEventIdByTxnId[txnId]
            // The same transaction came back under another eventId, so every trace of the earlier
            // row is removed before the new event is processed.
            if (prevMyEventId != null && prevMyEventId != eventId) {
                eventIdToMessageItem.remove(prevMyEventId)
                if (messages.removeAll { it.eventId == prevMyEventId }) replacedMyRow = true
                messageEventIds.remove(prevMyEventId)
                messagesEvents.removeAll { it.eventId == prevMyEventId }
            }
            // Records the latest eventId for this transaction, so any later repeat is compared
            // against it.
            myEventIdByTxnId[txnId] = eventId
        }
        
        // Extract sender info
        timelineEvent?.let {
            val userId = it.senderInfo.userId
            if (allSenders[userId] == null) {
                allSenders[userId] = it.senderInfo
            }
            // Runs before the message is built, so a name or avatar carried by this event is
            // already in users.
            upsertUserFromTimeline(it)
        }
        
        // Handle edit event
        if (isEditEvent(event)) {
            // Edits are checked before the text-message test so that an edit, which can itself be
            // a text message, is never inserted as a new row.
            return onEditEvent(event, timelineEvent)
        }

        // Group chat: system "joined/left the chat" messages
        if (isGroupChat && event.type == EventType.STATE_ROOM_MEMBER) {
            // Decrypted content is preferred, with the raw content as a fallback.
            val content = event.getClearContent() ?: event.content
            val membership = content?.get("membership")?.toString()?.lowercase()
            // Only join and leave produce a row; invites, bans and other memberships are ignored.
            if (membership != "join" && membership != "leave") return null
            if (eventId == null) return null
            // Duplicate check for member rows, done by scanning messages.
            if (messages.any { it.eventId == eventId }) return null

            // The state key names the user whose membership changed. The sender is used only when
            // there is no state key.
            val stateKey = event.stateKey ?: event.senderId.orEmpty()
            // Name priority: the non-blank displayname in the event, then a non-blank name from
            // users, then the raw id.
            val displayName = (content?.get("displayname") as? String)?.trim()
                ?.takeIf { it.isNotBlank() }
                ?: users.firstOrNull { it.id == stateKey }?.displayName?.takeIf { it.isNotBlank() }
                ?: stateKey

            // Example: displayname "Ann" joining gives the text "Ann joined the chat".
            val action = if (membership == "join") "joined the chat" else "left the chat"
            val isMyMessage = stateKey == myMxId

            // Positional arguments. The time comes from origin_server_ts, and a missing timestamp
            // becomes the epoch.
            val systemMessage = MessageData(
                eventId,
                isMyMessage,
                true,
                false,
                "$displayName $action",
                LocalDateTime(Date(event.originServerTs ?: 0L)),
                true,
                MessageDisplayAuthorData.empty(),
                null,
                null,
                null,
                emptyList(),
                emptyList(),
                null,
                true,
            )

            // Appended at the end whatever its timestamp, so rows are assumed to arrive newest
            // last.
            messages.add(systemMessage)
            messageEventIds.add(eventId)
            timelineEvent?.let {
                messagesEvents.add(it)
                val userId = it.senderInfo.userId
                if (allSenders[userId] == null) allSenders[userId] = it.senderInfo
            }

            // For the first row, or when no date is known yet, the whole list is rebuilt. This
            // replaces the empty-state card and adds the day header.
            if (newestDate == null || messages.size == 1) {
                newestDate = systemMessage.time.toLocalDate()
                return AdapterOperation.ReplaceAllForPagination(buildGroupsFromMessages(messages))
            }

            // Build groups and spacing exactly like other flows
            val prev: MessageData? = if (messages.size > 1) messages[messages.size - 2] else null
            val groupsToAdd = mutableListOf<com.xwray.groupie.Group>()
            if (prev != null) {
                // Same spacing rule as buildGroupsFromMessages: under one minute gives the small
                // margin.
                val timeDiff = Minutes.minutesBetween(prev.time, systemMessage.time).minutes
                val spaceDim = if (timeDiff < 1) R.dimen.redesign_default_margin_1_4 else R.dimen.redesign_default_margin_2_4
                groupsToAdd.add(EmptySpaceItem(spaceDim))
            }
            // Adds a date header only if this row starts a later day than newestDate.
            val messageGroups = buildGroupsForMessage(systemMessage, newestDate)
            groupsToAdd.addAll(messageGroups)

            if (groupsToAdd.isNotEmpty()) {
                newestDate = systemMessage.time.toLocalDate()
            }
            // Appends the spacer, the optional header and the row to the end of the adapter.
            return AdapterOperation.InsertNewMessages(groupsToAdd, isSet = false)
        }
        
        // Handle new message event
        if (event.isTextMessage() || event.getMsgType() == "m.album" || event.getMsgType() == "m.image" || event.getMsgType() == "m.post") {
            // Prevent duplicates
            if (eventId != null && messageEventIds.contains(eventId)) return null
            
            // Ignore hidden messages
            if (eventId != null && hiddenMessagesIds.contains(eventId)) {
                android.util.Log.d("APP_TAG", "AllMessagesSectionV2: Ignoring hidden message eventId=$eventId")
                // Hidden messages are rejected even though they are not in messageEventIds.
                return null
            }
             // toMap copies only the outer reactions map; the inner buckets are the same objects.
             // Reactions received before this message are therefore applied to it.
             val messageData = MessageData.fromEvent(
                 myId = myMxId,
                 event = event,
                 users = users,
                 reactions = reactions.toMap(),
                 oldMessagesEvents = messagesEvents,
                 isGroupChat = isGroupChat,
                 repliedEventOverride = repliedEventOverride,
                 timelineEvent = timelineEvent
             )

            // If fromEvent returns null, nothing is added and control falls through to the checks
            // below.
            messageData?.let {
                messages.add(it)
                messageEventIds.add(eventId!!)
                
                // Add to events list
                timelineEvent?.let { event ->
                    messagesEvents.add(event)
                    val userId = event.senderInfo.userId
                    if (allSenders[userId] == null) {
                        allSenders[userId] = event.senderInfo
                    }
                }
                
                // A full rebuild is needed when one of my earlier rows was removed just above,
                // since headers and spacers around it change. It is also needed for the first row,
                // which replaces the empty-state card.
                if (replacedMyRow || newestDate == null || messages.size == 1) {
                    newestDate = messageData.time.toLocalDate()
                    return AdapterOperation.ReplaceAllForPagination(buildGroupsFromMessages(messages))
                }

                // Get previous message for spacing
                val prevMessage = if (messages.size > 1) {
                    // The row just before the one appended.
                    messages[messages.size - 2]
                } else null
                val groupsToAdd = mutableListOf<com.xwray.groupie.Group>()

                if (prevMessage != null) {
                    // Whole-minute gap to the previous row, which picks the spacer size.
                    val timeDiff = Minutes.minutesBetween(
                        prevMessage.time,
                        messageData.time
                    ).minutes
                    val spaceDim = if (timeDiff < 1) R.dimen.redesign_default_margin_1_4 else R.dimen.redesign_default_margin_2_4
                    groupsToAdd.add(EmptySpaceItem(spaceDim))
                    }

                // Adds a date header only when the day advances past newestDate.
                val messageGroups = buildGroupsForMessage(
                    message = messageData,
                    checkDateBefore = newestDate
                )
                groupsToAdd.addAll(messageGroups)
             
                if (groupsToAdd.isNotEmpty()) {
                    // newestDate moves forward only after groups were produced for this row.
                    newestDate = messageData.time.toLocalDate()
                    // Store eventId -> item mapping for future updates (reactions/edits)
                    val msgItem = groupsToAdd.firstOrNull { it is GroupieMessageItem<*> } as? GroupieMessageItem<*>
                    // Registers the first GroupieMessageItem among the added groups under this
                    // event id.
                    msgItem?.let { eventIdToMessageItem[eventId!!] = it }
                    }
                // Appends the new groups at the end.
                return AdapterOperation.InsertNewMessages(groupsToAdd, false)
                }
            }
        
        // Handle reaction event
        if (event.type == EventType.REACTION) {
            // Reactions arrive here only when the event is not a message type handled above.
            return onReactionEvent(event, timelineEvent)
        }
        
        // Handle deletion (message redaction)
        if (event.type == EventType.REDACTION) {
            // The redaction target is matched first against stored reactions. Only if that gives
            // no operation is it treated as a message removal.
            val redactedEventId = event.redacts
            if (redactedEventId != null) {
                // 1) Try to treat as reaction redaction
                applyReactionRedaction(redactedEventId)?.let { return it }

                // 2) Otherwise treat as message redaction (remove from timeline)
                val removed = removeMessageByEventId(redactedEventId)
                // A removed row can change headers and spacers, so the whole list is rebuilt.
                if (removed) {
                    // Rebuild groups and replace dataset
                    val rebuilt = buildGroupsFromMessages(messages)
                    return AdapterOperation.ReplaceAllForPagination(rebuilt)
                }
            }
        }
        
        // Handle hidden message event (from sender)
        if (event.getClearType() == "m.room.message_hidden" && event.senderId == myMxId) {
            // The target id is read from the raw content, not the decrypted content.
            val deletedEventId = event.content?.let { MxRoomMessageDeleteHelper.getDeletedEventId(it) }
            // Only my own hide events are handled. The id is recorded even when the message is not
            // loaded, so its later arrival is ignored.
            if (deletedEventId != null) {
                android.util.Log.d("APP_TAG", "AllMessagesSectionV2: Processing hidden message event, deletedEventId=$deletedEventId")
                // Add to hidden messages set
                hiddenMessagesIds.add(deletedEventId)

                // Find and remove from messages if present
                val messageIndex = messages.indexOfFirst { it.eventId == deletedEventId }
                // A row is removed only when the message is currently shown; otherwise only the
                // hidden set changes.
                if (messageIndex >= 0) {
                    android.util.Log.d("APP_TAG", "AllMessagesSectionV2: Removing hidden message from messages at index=$messageIndex")
                    messages.removeAt(messageIndex)
                    messageEventIds.remove(deletedEventId)
                    eventIdToMessageItem.remove(deletedEventId)
                    messagesEvents.removeAll { it.eventId == deletedEventId }
                    
                    // Rebuild groups to reflect the change
                    val rebuilt = buildGroupsFromMessages(messages)
                    android.util.Log.d("APP_TAG", "AllMessagesSectionV2: Rebuilt groups, count=${rebuilt.size}, messages count=${messages.size}")
                    // Full replacement, because removing a row can change the headers and spacers
                    // around it.
                    return AdapterOperation.ReplaceAllForPagination(rebuilt)
                } else {
                    android.util.Log.d("APP_TAG", "AllMessagesSectionV2: Hidden message not found in messages list, deletedEventId=$deletedEventId")
                }
            }
        }
        
        // Any other event, or one whose handler found nothing to change, gives no adapter
        // operation.
        return null
    }
    /**
     * Also purges messagesEvents when no row matched, for example for a reaction id. Returns true
     * only when a visible row was removed.
     */
    private fun removeMessageByEventId(eventId: String): Boolean {
        val removedFromMessages = messages.removeAll { it.eventId == eventId }
        if (removedFromMessages) {
            messageEventIds.remove(eventId)
            eventIdToMessageItem.remove(eventId)
        }
        // Keep snapshot state consistent as well
        messagesEvents.removeAll { it.eventId == eventId }
        return removedFromMessages
    }
    /**
     * Handle edit event
     */
    private fun onEditEvent(event: Event, timelineEvent: TimelineEvent?): AdapterOperation? {
        val relatesTo = event.getClearContent()?.get("m.relates_to") as? Map<*, *>
        // Edits without a target id or without m.new_content are ignored.
        val originalEventId = relatesTo?.get("event_id") as? String ?: return null
        val newContent = event.getClearContent()?.get("m.new_content") as? Map<*, *> ?: return null
        // A null body keeps the current text, so an album-only edit still applies.
        val newText = newContent["body"] as? String
        val album = parseAlbumFromMap(newContent)
        
        // Find original message
        val messageIndex = messages.indexOfFirst { it.eventId == originalEventId }
        // An edit for a message not loaded is discarded. It is not kept to apply later.
        if (messageIndex < 0) return null
        
        val originalMessage = messages[messageIndex]

        // Only the sender of the original message may edit it
        val editorId = event.senderId ?: return null
        // The original sender comes from messagesEvents. If that event is not stored, as with
        // preview rows, the edit is accepted only when the row is mine and the editor is the
        // constructor's myMxId.
        val originalSenderId = messagesEvents.firstOrNull { it.eventId == originalEventId }?.root?.senderId
        val isSameSender = if (originalSenderId != null) {
            editorId == originalSenderId
        } else {
            originalMessage.isMyMessage && editorId == myMxId
        }
        if (!isSameSender) return null

        // The outer row keeps its text, and each later edit replaces editedMessage. An edit
        // without an album keeps the original album.
        val editedMessage = originalMessage.copy(
            text = newText ?: originalMessage.text,
            album = album.ifEmpty { originalMessage.album }
        )
        
            messages[messageIndex] = originalMessage.copy(editedMessage = editedMessage)
        
        // Add edit event to events list
        if (timelineEvent != null && event.eventId != null) {
            // The edit event is stored once, so repeated delivery does not duplicate it in
            // messagesEvents.
            if (!messagesEvents.any { it.eventId == event.eventId }) {
                messagesEvents.add(timelineEvent)
                val userId = timelineEvent.senderInfo.userId
                if (allSenders[userId] == null) {
                    allSenders[userId] = timelineEvent.senderInfo
                }
            }
        }
        
        // Update UI
        return eventIdToMessageItem[originalEventId]?.let { item ->
            when (item) {
                is ChatMessageTextMyItem -> {
                    // Only the four message item types are refreshed. With no registered item, or
                    // another type, the row data still changes but null is returned.
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(originalEventId)
                }
                is ChatMessageTextMyWithPhotoItem -> {
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(originalEventId)
                }
                is ChatMessageTextOtherItem -> {
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(originalEventId)
                }
                is ChatMessageTextOtherWithPhotoItem -> {
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(originalEventId)
                }
                else -> null
            }
        }
    }
    /**
     * Handle reaction event
     */
    private fun onReactionEvent(event: Event, timelineEvent: TimelineEvent?): AdapterOperation? {
        val content = event.getClearContent()
        val relatesTo = content?.get("m.relates_to")?.let {
            MatrixJsonParser.getMoshi().adapter(Any::class.java).toJsonValue(it) as Map<*, *>
        }
        val messageEventId = relatesTo?.get("event_id") as? String
        val key = relatesTo?.get("key") as? String
        // The trimmed sender id is the key into allSenders.
        val senderId = event.senderId?.trim().orEmpty()
        // Prefer the known sender from allSenders; fall back to the TimelineEvent's senderInfo.
        val senderInfo = allSenders[senderId] ?: timelineEvent?.senderInfo?.also { s ->
            if (allSenders[s.userId] == null) allSenders[s.userId] = s
        }
        val reactionEventId = event.eventId

        // A missing key does not reject the reaction; it is stored under "".
        if (senderInfo == null || messageEventId == null || reactionEventId == null) return null

        // Update in-memory reactions bucket: messageEventId -> key -> list(sender)
        val bucket = reactions.getOrPut(messageEventId) { mutableMapOf() }
        val senders = bucket.getOrPut(key ?: "") { mutableListOf() }
        // Repeated delivery of the same reaction event adds nothing.
        if (senders.none { it.reactionEventId == reactionEventId }) {
            senders.add(ReactionSender(senderInfo, reactionEventId))
        }
        // Indexed so a later redaction of this reaction can find its bucket directly.
        reactionIndexByEventId[reactionEventId] = ReactionRef(messageEventId, key ?: "")

        // Update existing MessageData
        val messageIndex = messages.indexOfFirst { it.eventId == messageEventId }
        // Reactions for messages not yet loaded stay in the map, and fromEvent picks them up when
        // the message arrives.
        if (messageIndex >= 0) {
            // Passes the whole reactions map and my id to the row.
            messages[messageIndex].updateReactions(
                myId = myMxId,
                allReactions = reactions,
            )
        }

        // Add reaction event to events list
        if (timelineEvent != null && event.eventId != null) {
            // The reaction event is stored once, with its sender cached if new.
            if (!messagesEvents.any { it.eventId == event.eventId }) {
                messagesEvents.add(timelineEvent)
                val timelineUserId = timelineEvent.senderInfo.userId
                if (allSenders[timelineUserId] == null) {
                    allSenders[timelineUserId] = timelineEvent.senderInfo
                }
            }
        }

        // UI update
        if (messageIndex < 0) return null
        return eventIdToMessageItem[messageEventId]?.let { item ->
            when (item) {
                is ChatMessageTextMyItem -> {
                    // The item gets fresh display data and redraws in place, with no rebuild of
                    // the list.
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(messageEventId)
                }
                is ChatMessageTextMyWithPhotoItem -> {
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(messageEventId)
                }
                is ChatMessageTextOtherItem -> {
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(messageEventId)
                }
                is ChatMessageTextOtherWithPhotoItem -> {
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(messageEventId)
                }
                else -> null
            }
        }
    }

    /**
     * Returns null when the id is not a known reaction, or when its message is not loaded.
     * onNewEvent then tries a message removal with the same id.
     */
    private fun applyReactionRedaction(redactedEventId: String): AdapterOperation? {
        // Prefer fast lookup
        val ref = reactionIndexByEventId.remove(redactedEventId)
        var foundMsg: String? = ref?.messageEventId
        var foundKey: String? = ref?.reactionKey
        // Scans every bucket only when the index has no usable entry. The first match wins, and
        // blank message ids are skipped.
        if (foundMsg.isNullOrBlank() || foundKey == null) {
            // Fallback: scan (should be rare)
            outer@ for ((mid, bucket) in reactions) {
                if (mid.isBlank()) continue
                for ((k, list) in bucket) {
                    if (list.any { it.reactionEventId == redactedEventId }) {
                        foundMsg = mid
                        foundKey = k
                        break@outer
                    }
                }
            }
        }
        // If message is unknown, nothing else to do
        val messageEventId = foundMsg ?: return null
        val key = foundKey ?: return null

        val bucket = reactions[messageEventId] ?: return null
        val list = bucket[key] ?: return null
        // Empty key buckets, and then empty message buckets, are pruned so no empty entries remain
        // in reactions.
        list.removeAll { it.reactionEventId == redactedEventId }
        if (list.isEmpty()) {
            bucket.remove(key)
            if (bucket.isEmpty()) {
                reactions.remove(messageEventId)
            }
        }

        val messageIndex = messages.indexOfFirst { it.eventId == messageEventId }
        // The map is still updated when the message is not loaded, but no UI change is returned.
        if (messageIndex < 0) return null
        // Recomputes this row's reactions from the map after the removal.
        messages[messageIndex].updateReactions(myMxId, reactions)
        return eventIdToMessageItem[messageEventId]?.let { item ->
            when (item) {
                is ChatMessageTextMyItem -> {
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(messageEventId)
                }
                is ChatMessageTextMyWithPhotoItem -> {
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(messageEventId)
                }
                is ChatMessageTextOtherItem -> {
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(messageEventId)
                }
                is ChatMessageTextOtherWithPhotoItem -> {
                    item.message = messages[messageIndex].toDisplayData()
                    item.notifyChanged()
                    AdapterOperation.UpdateExisting(messageEventId)
                }
                else -> null
            }
        }
    }

    /**
     * Used only while building a snapshot, before rows exist, so it touches the maps and nothing
     * else. It uses the index alone and does no scan.
     */
    private fun applyReactionRedactionToMapOnly(redactedEventId: String) {
        val ref = reactionIndexByEventId.remove(redactedEventId) ?: return
        val bucket = reactions[ref.messageEventId] ?: return
        val list = bucket[ref.reactionKey] ?: return
        list.removeAll { it.reactionEventId == redactedEventId }
        if (list.isEmpty()) {
            bucket.remove(ref.reactionKey)
            if (bucket.isEmpty()) {
                reactions.remove(ref.messageEventId)
            }
        }
    }
    
    /**
     * Update other user's read receipt and refresh existing "my" messages accordingly.
     *
     * IMPORTANT: this updates only existing [MessageData] items (does not add new messages).
     * Returns list of affected groupie items which were actually updated (safe for partial update).
     */
    fun updateOtherUserReadReceipt(
        otherUserReadReceiptEventId: String?,
        snapshot: List<TimelineEvent>,
    ): List<GroupieMessageItem<*>> {
        // Reads the isGroupChat property, not a parameter.
        if (isGroupChat) return emptyList()
        val receiptId = otherUserReadReceiptEventId?.trim().orEmpty()
        // A blank or missing receipt changes nothing.
        if (receiptId.isEmpty()) return emptyList()

        // Use current snapshot list
        val orderedSnapshot = snapshot
            .filter { !it.eventId.contains("local") }
            .sortedWith(compareBy<TimelineEvent> { it.root.originServerTs ?: 0L }.thenBy { it.localId })
        // Same ordering as in setInitialSnapshot: timestamp, then localId.
        val eventIdToIndex = orderedSnapshot
            .mapIndexed { index, e -> e.eventId to index }
            .toMap()
        // If the receipt's event is not in the snapshot, nothing changes.
        val otherReadIndex = eventIdToIndex[receiptId] ?: return emptyList()

        val changed = mutableListOf<GroupieMessageItem<*>>()
        // Unlike the snapshot pass, this loop can set a row back to unread if the receipt now
        // points earlier.
        for (i in messages.indices) {
            val m = messages[i]
            if (!m.isMyMessage) continue
            val msgIndex = eventIdToIndex[m.eventId] ?: continue
            val isRead = msgIndex <= otherReadIndex
            if (m.isRead == isRead && m.editedMessage?.isRead == isRead) continue

            // For edited rows the flag is set on both the row and its edited copy, so the edited
            // display shows the same read state.
            val patched = if (m.editedMessage != null) {
                m.copy(
                    isRead = isRead,
                    editedMessage = m.editedMessage!!.copy(isRead = isRead),
                )
            } else {
                m.copy(isRead = isRead)
            }
            messages[i] = patched

            val item = eventIdToMessageItem[m.eventId]
            // Only my own item types are refreshed; other items are left alone.
            when (item) {
                is ChatMessageTextMyItem -> {
                    item.message = patched.toDisplayData()
                    item.notifyChanged()
                    changed.add(item)
                }
                is ChatMessageTextMyWithPhotoItem -> {
                    item.message = patched.toDisplayData()
                    item.notifyChanged()
                    changed.add(item)
                }
                else -> Unit
            }
        }
        // Only the items that were changed and redrawn are returned.
        return changed
    }

    /**
     * Check if event is an edit event
     */
    private fun isEditEvent(event: Event): Boolean {
        val relatesTo = event.getClearContent()?.get("m.relates_to") as? Map<*, *>
        // An edit is a decrypted event whose relation has rel_type m.replace.
        return relatesTo?.get("rel_type") == "m.replace"
    }
    
    /**
     * Parse album from content map
     */
    private fun parseAlbumFromMap(content: Map<*, *>): List<MxContentAlbumItem> {
        // A missing or non-list album gives an empty list.
        val albumList = content["album"] as? List<*> ?: return emptyList()
        return albumList.mapNotNull { item ->
            @Suppress("UNCHECKED_CAST")
            val itemMap = item as? Map<String, Any?> ?: return@mapNotNull null
            // A null result from fromMap drops the entry.
            MxContentAlbumItem.fromMap(itemMap)
        }
    }
    
    /**
     * Get current groups (for refresh after data is ready)
     */
    fun getCurrentGroups(): List<com.xwray.groupie.Group> {
        // Rebuilds from the current rows and re-registers every item, replacing the entries in
        // eventIdToMessageItem.
        return buildGroupsFromMessages(messages)
    }

    /**
     * Set preview messages
     */
    fun setPreviewMessages(previewMessages: List<MessageData>): List<com.xwray.groupie.Group> {
        // Resets rows and hidden ids but keeps reactions and senders. Preview rows are not added
        // to messagesEvents, so edits to them use the own-message fallback check.
        messagesEvents.clear()
        messages.clear()
        messageEventIds.clear()
        eventIdToMessageItem.clear()
        hiddenMessagesIds.clear()
        
        // Add preview messages sorted by time
        val sortedPreview = previewMessages.sortedBy { it.time }
        // Rows are sorted by time so the day grouping in buildGroupsFromMessages stays
        // chronological.
        messages.addAll(sortedPreview)
        sortedPreview.forEach { msg ->
            messageEventIds.add(msg.eventId)
        }
        
        // Note: oldestDate and newestDate will be set when full snapshot arrives
        
        // Build and return groups
        return buildGroupsFromMessages(messages)
    }

}
