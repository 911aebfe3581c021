/*
 * Builds one chat message model from a Matrix timeline event or from a raw event, and turns it
 * into the data the chat screen draws. fromTimeEvent and fromEvent are the two ways in; both read
 * the decrypted content, sender, timestamp and message type. Reactions come from a nested map
 * keyed first by message event id, then by reaction key, then the list of senders.
 * getMessageReactionData flattens one message's entry of that map, and updateReactions reapplies
 * it later to a built message and its edited version. toDisplayData then reads either the message
 * or its edited version.
 */
package com.alvetec.ui.chats.ui.models

import android.util.Log
import com.alvetec.BuildConfig
import com.alvetec.ui.chats.mx.MxMessagePostData
import com.alvetec.ui.chats.mx.classes.MxMsgForwardData
import org.joda.time.LocalDateTime
import org.matrix.android.sdk.api.session.events.model.Content
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.events.model.getMsgType
import org.matrix.android.sdk.api.session.events.model.getRelationContent
import org.matrix.android.sdk.api.session.events.model.isReply
import org.matrix.android.sdk.api.session.events.model.isTextMessage
import org.matrix.android.sdk.api.session.events.model.toModel
import org.matrix.android.sdk.api.session.room.model.message.MessageContent
import org.matrix.android.sdk.api.session.room.model.message.MessageTextContent
import org.matrix.android.sdk.api.session.room.timeline.TimelineEvent
import org.matrix.android.sdk.api.session.room.timeline.getLastMessageContent
import org.matrix.android.sdk.api.session.room.timeline.getRelationContent
import org.matrix.android.sdk.api.session.room.timeline.getTextDisplayableContent
import org.matrix.android.sdk.api.session.room.timeline.isReply
import org.matrix.android.sdk.api.util.MatrixItem
import java.util.Date

/**
 * Because mReactions is a constructor property, it takes part in equals, hashCode, copy and
 * toString, so an instance compares and hashes differently once updateReactions has replaced it.
 */
data class MessageData(
    val eventId: String,
    val isMyMessage: Boolean,
    val isGroupMessage: Boolean,
    val isHidden: Boolean,

    val text: String,
    val time: LocalDateTime,
    val isRead: Boolean,

    val authorData: MessageDisplayAuthorData,

    val reply: MessageDisplayDataReplyData?,
    val forward: MxMsgForwardData?,
    val post: MxMessagePostData?,

    val album: List<MxContentAlbumItem>,

    private var mReactions: List<MessageDataReactionData>,
    val editedMessage: MessageData? = null,
    val isSystem: Boolean = false,
    val linkPreview: MessageLinkPreviewData? = null,
) {
    /**
     * Read-only view over mReactions, so outside code can only change reactions through
     * updateReactions.
     */
    val reactions: List<MessageDataReactionData>
        get() = this.mReactions

    /**
     * Looks up this.eventId in the reaction map; when the id has no entry the list becomes empty.
     * It then repeats the lookup for editedMessage under that message's own eventId, because
     * toDisplayData reads reactions from editedMessage whenever one is set.
     */
    fun updateReactions(myId: String?, allReactions: Map<String, Map<String, List<ReactionSender>>>) {
        this.mReactions = allReactions.getMessageReactionData(myId, this.eventId)
        this.editedMessage?.updateReactions(myId, allReactions)
    }

    /**
     * Shows the edited version when there is one, so every field, including baseMessageData and
     * reactions, comes from editedMessage. Only editedFlag looks at this object. The "hh:mm a"
     * pattern is a 12-hour clock with its AM/PM marker, so 14:05 shows as "02:05 PM".
     */
    fun toDisplayData(): MessageDisplayData = (editedMessage ?: this).let { data ->
        MessageDisplayData(
            eventId = data.eventId,
            isMyMessage = data.isMyMessage,
            isGroupMessage = data.isGroupMessage,
            author = data.authorData,
            isHidden = data.isHidden,

            text = data.text,
            time = data.time.toString("hh:mm a"),
            isRead = data.isRead,

            reactions = data.reactions.map { MessageDisplayDataReactionData(
                reaction = it.reaction,
                count = it.reactionsCount,
                isMy = it.isMySet,
                author1AvatarUr = it.authors.getOrNull(0)?.avatarUrl ?: "",
                author2AvatarUr = it.authors.getOrNull(1)?.avatarUrl,
                author3AvatarUr = it.authors.getOrNull(2)?.avatarUrl
            ) },

            reply = data.reply,
            forward = data.forward,
            album = data.album,
            post = data.post,

            isEdited = editedMessage != null,
            oldData = data,
            linkPreview = data.linkPreview
        )
    }

    /**
     * Factory helpers that build MessageData from Matrix events, plus the parsers they share.
     */
    companion object {

        /**
         * Reads an optional link preview from message content, for example {"link_preview":
         * {"url": "u", "title": "t"}} gives url "u", title "t" and a null roomId.
         */
        private fun parseLinkPreview(content: Content?): MessageLinkPreviewData? {
            // Returns null when content is null, has no "link_preview" key, or that key does not
            // hold a map.
            val preview = (content?.get("link_preview") as? Map<*, *>) ?: return null
            // A preview needs a url; without one the whole preview is dropped, while a missing
            // title only becomes an empty string.
            val url = preview["url"] as? String ?: return null
            val title = preview["title"] as? String ?: ""
            val roomId = preview["roomId"] as? String
            return MessageLinkPreviewData(url, title, roomId)
        }

        // Removes the leading quoted ("> ") reply fallback from a message body.
        private fun stripReplyFallback(text: String): String {
            // Line endings are unified and the text trimmed before splitting, so the quote check
            // sees the real first line and "\r" never stays at line ends.
            val normalized = text.replace("\r\n", "\n").trim()
            val lines = normalized.split('\n')
            // Text that does not open with a quoted line is returned as it is after normalising,
            // so ordinary messages pass through.
            if (lines.firstOrNull()?.trimStart()?.startsWith(">") != true) {
                return normalized
            }

            var idx = 0
            // Walks past every quoted line and every blank line inside the quote block, stopping
            // at the first non-blank line that is not a quote.
            while (idx < lines.size) {
                val line = lines[idx]
                if (!line.trimStart().startsWith(">") && line.isNotBlank()) {
                    break
                }
                idx += 1
            }
            while (idx < lines.size && lines[idx].isBlank()) idx += 1

            // Example: "> Alice: hi\n\nhello" splits into three lines, idx stops at 2 and the
            // result is "hello". A message made only of quoted lines leaves nothing, so the
            // normalised original is returned.
            val main = lines.drop(idx).joinToString("\n").trim()
            return main.ifBlank { normalized }
        }

        // Messages of others always count as read; own messages once another member has a read receipt.
        private fun isReadByOtherMember(myId: String?, timeEvent: TimelineEvent): Boolean {
            // A null or blank myId gives an empty id, so no sender counts as mine and every
            // message is reported as read.
            val me = myId?.trim().orEmpty()
            val isMy = me.isNotEmpty() && timeEvent.senderInfo.userId == me
            if (!isMy) return true

            // A receipt counts only when its member id, after trimming, is non-empty and differs
            // from mine; my own receipt never marks my message read.
            return timeEvent.readReceipts.any { it.roomMember.userId?.trim().orEmpty().let { id -> id.isNotEmpty() && id != me } }
        }

        /**
         * Flattens one message's reactions: each reaction key under messageKey becomes one item
         * whose count is the number of senders. Example: {"$e1": {"👍": [A, B]}} with myId A's id
         * gives one item with count 2, isMySet true and A's reaction event id. A message with no
         * entry yields an empty list.
         */
        fun Map<String, Map<String, List<ReactionSender>>>.getMessageReactionData(myId: String?, messageKey: String): List<MessageDataReactionData> {
            val messageReactions = this[messageKey] ?: return emptyList()

            return messageReactions.map {
                val s = it.value.find { it.senderInfo.userId == myId }?.reactionEventId
                MessageDataReactionData(
                    reaction = it.key.toReactionType(),
                    isMySet = it.value.any { it.senderInfo.userId == myId },
                    myReactionEventId = s, authors = it.value.map { it.senderInfo },
                    reactionsCount = it.value.size
                )
            }
        }

        /**
         * Tries the cases in a fixed order: group join or leave notices, then replies, then post,
         * album and image messages, then any other message through the last message content.
         * Returns null when a reply has no prepared data or when there is no message content, so
         * callers must drop or retry those events.
         */
        fun fromTimeEvent(
            myId: String?,
            timeEvent: TimelineEvent,
            users: List<MatrixItem.UserItem>,
            reactions: Map<String, Map<String, List<ReactionSender>>>,
            repliedEvents: Map<String, ReplyMessageData>,
            isGroupChat: Boolean
        ): MessageData? {
            // Only join and leave memberships in group chats become system messages; other
            // membership values fall through to the later branches.
            if (isGroupChat && timeEvent.root.type == EventType.STATE_ROOM_MEMBER) {
                // Prefers decrypted content and falls back to the raw content, so encrypted and
                // plain events are read the same way.
                val content = timeEvent.root.getClearContent() ?: timeEvent.root.content
                // The value is lowercased before comparing, so "Join" and "join" are treated
                // alike.
                val membership = content?.get("membership")?.toString()?.lowercase()
                if (membership == "join" || membership == "leave") {
                    // The state key names the member the event is about, which can differ from the
                    // sender; the sender id is used only when the key is missing.
                    val targetId = timeEvent.root.stateKey ?: timeEvent.senderInfo.userId
                    // Name order: "displayname" in the content, then the sender's display name,
                    // then the member id, giving text such as "Bob joined the chat".
                    val eventName = (content?.get("displayname") as? String)?.trim()?.takeIf { it.isNotBlank() }
                        ?: timeEvent.senderInfo.displayName?.takeIf { it.isNotBlank() }
                        ?: targetId
                    val action = if (membership == "join") "joined the chat" else "left the chat"
                    // System notices are always read, carry an empty author and no reactions, and
                    // are mine only when the member they describe is me. A missing timestamp
                    // becomes 0, the epoch.
                    return MessageData(
                        eventId = timeEvent.eventId,
                        isMyMessage = targetId == myId,
                        isGroupMessage = true,
                        isHidden = false,
                        text = "$eventName $action",
                        time = LocalDateTime(Date(timeEvent.root.originServerTs ?: 0L)),
                        isRead = true,
                        authorData = MessageDisplayAuthorData.empty(),
                        reply = null,
                        forward = null,
                        album = emptyList(),
                        post = null,
                        mReactions = emptyList(),
                        isSystem = true,
                        linkPreview = null
                    )
                }
            }

            // Reply messages rely on data prepared beforehand in repliedEvents under this event's
            // id.
            if (timeEvent.isReply()) {

                // Without that prepared entry the reply is not built at all and null is returned.
                val data = repliedEvents[timeEvent.eventId] ?: return null

                // The body comes from the prepared message event and only for text messages; every
                // other case shows the placeholder text below.
                val content = if (data.messageEvent.isTextMessage()) data.messageEvent.getClearContent().toModel<MessageContent>() as? MessageTextContent else null
                return MessageData(
                    eventId = timeEvent.eventId,
                    isMyMessage = (timeEvent.senderInfo.userId == myId),
                    isGroupMessage = isGroupChat,
                    isHidden = false,
                    text = content?.getTextDisplayableContent() ?: "No content logic error",
                    time = LocalDateTime(Date(timeEvent.root.originServerTs ?: 0)),
                    isRead = isReadByOtherMember(myId, timeEvent),

                    authorData = timeEvent.senderInfo.let {
                        // A sender without a display name gets an empty name, not its id.
                        MessageDisplayAuthorData(
                            mxId = it.userId,
                            avatar = it.avatarUrl,
                            name = it.displayName ?: ""
                        )
                    },
                    mReactions = reactions.getMessageReactionData(myId, timeEvent.eventId),
                    reply = if (timeEvent.isReply()) timeEvent
                        .getRelationContent()
                        ?.inReplyTo
                        ?.eventId
                        ?.let { id ->
                            data.repliedEvent?.let { event ->
                                MessageDisplayDataReplyData(
                                    authorName = users.firstOrNull { it.id == event.senderId }?.displayName
                                        ?: "",
                                    message = if (event.isTextMessage()) {
                                        (event.getClearContent().toModel<MessageContent>() as? MessageTextContent)?.getTextDisplayableContent()
                                    } else {
                                        // Quote text: the text body for text messages, "Post" for
                                        // posts, and otherwise null, which turns into the
                                        // deleted-message notice. The whole quote is null when
                                        // there is no in-reply-to id or no replied event in the
                                        // prepared data.
                                        when (event.getMsgType()) {
                                            "m.post" -> "Post"
                                            else -> null
                                        }
                                    } ?: "The message has been deleted",
                                    repliedEventId = id
                                )
                            }
                        } else null,
                    forward = timeEvent.root.let { MxMsgForwardData.fromEvent(it) },
                    post = null,
                    album = emptyList(),
                    isSystem = false,
                    linkPreview = parseLinkPreview(timeEvent.root.getClearContent())
                )
            } else {
                // Only post, album and image types return here; any other type falls out of the
                // when and reaches the generic path after it.
                val msgTypeToUse = timeEvent.root.getMsgType()
                when (msgTypeToUse) {
                    "m.post" -> {
                        val rawContent = timeEvent.root.getClearContent()
                        // The post model is built only when the event has raw content; the text
                        // still comes from the "body" of the decrypted content.
                        val post = timeEvent.root.let {
                            if (timeEvent.root.content != null) MxMessagePostData.fromEvent(it) else null
                        }

                        return MessageData(
                            eventId = timeEvent.eventId,
                            isMyMessage = (timeEvent.senderInfo.userId == myId),
                            isGroupMessage = isGroupChat,
                            isHidden = false,
                            text = rawContent?.get("body")?.toString() ?: "",
                            time = LocalDateTime(Date(timeEvent.root.originServerTs ?: 0)),
                            isRead = isReadByOtherMember(myId, timeEvent),
                            authorData = timeEvent.senderInfo.let {
                                MessageDisplayAuthorData(
                                    mxId = it.userId,
                                    avatar = it.avatarUrl,
                                    name = it.displayName ?: ""
                                )
                            },
                            mReactions = reactions.getMessageReactionData(myId, timeEvent.eventId),
                            reply = null,
                            forward = timeEvent.root.let { MxMsgForwardData.fromEvent(it) },
                            post = post,
                            album = emptyList(),
                            isSystem = false,
                            linkPreview = parseLinkPreview(timeEvent.root.getClearContent())
                        )
                    }
                    "m.album", "m.image" -> {
                        val rawContent = timeEvent.root.getClearContent()
                        // Images use the single-image parser and albums the album parser; missing
                        // content or a null parse result becomes an empty list.
                        var album: List<MxContentAlbumItem> = when (msgTypeToUse) {
                            "m.image" -> rawContent?.let { MxContentAlbumItem.fromEventImageContent(it) }
                            else -> rawContent?.let { MxContentAlbumItem.fromEventContent(it) }
                        } ?: emptyList()

                        return MessageData(
                            eventId = timeEvent.eventId,
                            isMyMessage = (timeEvent.senderInfo.userId == myId),
                            isGroupMessage = isGroupChat,
                            isHidden = false,
                            text = rawContent?.get("body")?.toString() ?: "",
                            time = LocalDateTime(Date(timeEvent.root.originServerTs ?: 0)),
                            isRead = isReadByOtherMember(myId, timeEvent),
                            authorData = timeEvent.senderInfo.let {
                                MessageDisplayAuthorData(
                                    mxId = it.userId,
                                    avatar = it.avatarUrl,
                                    name = it.displayName ?: ""
                                )
                            },
                            mReactions = reactions.getMessageReactionData(myId, timeEvent.eventId),
                            reply = null,
                            forward = timeEvent.root.let { MxMsgForwardData.fromEvent(it) },
                            album = album,
                            post = null,
                            isSystem = false,
                            linkPreview = parseLinkPreview(timeEvent.root.getClearContent())
                        )
                    }
                }
            }

            // Generic path for the remaining message types; an event with no message content
            // yields null.
            val content = timeEvent.getLastMessageContent()
            if (content == null) return null
            return MessageData(
                eventId = timeEvent.eventId,
                isMyMessage = (timeEvent.senderInfo.userId == myId),
                isGroupMessage = isGroupChat,
                isHidden = false,

                text =
                    try {
                        // A parsing failure does not drop the message: debug builds show the error
                        // text, release builds an empty string.
                        content.getTextDisplayableContent()
                    } catch (e: Throwable) {
                        if (BuildConfig.DEBUG) "Error parsing: ${e.message}" else ""
                    }
                ,
                time = LocalDateTime(Date(timeEvent.root.originServerTs ?: 0)),
                isRead = isReadByOtherMember(myId, timeEvent),
                authorData = timeEvent.senderInfo.let {
                    MessageDisplayAuthorData(
                        mxId = it.userId,
                        avatar = it.avatarUrl,
                        name = it.displayName ?: ""
                    )
                },

                mReactions = reactions.getMessageReactionData(myId, timeEvent.eventId),
                reply = null,
                forward = timeEvent.root.let { MxMsgForwardData.fromEvent(it) },
                album = emptyList(),
                post = timeEvent.root.let { MxMessagePostData.fromEvent(it) },
                isSystem = false,
                linkPreview = parseLinkPreview(timeEvent.root.getClearContent()),
            )
        }

        /**
         * Builds a message from a raw event and never returns null; a missing event id becomes "".
         * Reactions start empty and editedMessage null, so reactions appear only after
         * updateReactions. Messages from others count as read and my own as unread, since no
         * receipts are read here.
         */
        fun fromEvent(
            myId: String?,
            event: Event,
            users: List<MatrixItem.UserItem>,
            reactions: Map<String, Map<String, List<ReactionSender>>>,
            oldMessagesEvents: MutableList<TimelineEvent>,
            isGroupChat: Boolean,
            repliedEventOverride: Event? = null,
            timelineEvent: TimelineEvent? = null
        ) = MessageData(
            eventId = event.eventId ?: "",
            isMyMessage = (event.senderId == myId),
            isGroupMessage = isGroupChat,
            isHidden = false,
            text = when {
                // Text messages use the displayable text of the decrypted content, or an empty
                // string when it cannot be read as text content.
                event.isTextMessage() -> event.getClearContent().toModel<MessageContent>().let {
                    Log.d("APP_TAG", "MessageData fromEvent: msgContent $it")
                    (it as? MessageTextContent)?.getTextDisplayableContent()
                } ?: ""
                // Image and album captions come from "body", with an empty string when it is
                // missing.
                event.getMsgType() == "m.image" || event.getMsgType() == "m.album" -> {
                    event.getClearContent()?.get("body")?.toString()?.ifBlank { "" } ?: ""
                }
                // A post without a body shows the word "Post".
                event.getMsgType() == "m.post" -> event.getClearContent()?.get("body")?.toString() ?: "Post"
                else -> ""
            },
            time = LocalDateTime(Date(event.originServerTs ?: 0)),
            isRead = event.senderId != myId,

            authorData = (event.senderId?.trim().orEmpty()).let { senderId ->
                val matched = users.firstOrNull { it.id == senderId }
                // Name order: the timeline sender's display name, then the users list, then the
                // raw sender id. Example: with no timeline event and no match in users,
                // "@bob:server" is shown as the name.
                val displayName =
                    timelineEvent?.senderInfo?.displayName?.trim()?.takeIf { it.isNotBlank() }
                        ?: matched?.displayName?.trim()?.takeIf { it.isNotBlank() }
                        ?: senderId
                // The avatar likewise prefers the timeline sender and falls back to the users
                // list; it stays null when neither has one.
                val avatarUrl = timelineEvent?.senderInfo?.avatarUrl ?: matched?.avatarUrl
                MessageDisplayAuthorData(
                    mxId = senderId,
                    avatar = avatarUrl,
                    name = displayName
                )
            },

            reply = if (event.isReply()) {
                // The replied-to message comes from repliedEventOverride when one is given;
                // otherwise it is searched for by id in oldMessagesEvents.
                event.getRelationContent()?.inReplyTo?.eventId?.let { id ->
                    val text = when {
                        repliedEventOverride == null -> {
                            // Linear search by event id, so a reply to a message not yet loaded
                            // finds nothing and gets no quote.
                            val repliedEvent = oldMessagesEvents.find { it.eventId == id }
                            when {
                                repliedEvent == null -> null
                                // The replied text keeps only its own body, without its own reply
                                // fallback, so quotes do not nest; posts show "Post" and images or
                                // albums "Photo".
                                repliedEvent.root.isTextMessage() -> stripReplyFallback(repliedEvent.getLastMessageContent()?.getTextDisplayableContent() ?: "")
                                repliedEvent.root.getMsgType() == "m.post" -> "Post"
                                repliedEvent.root.getMsgType() == "m.image" || repliedEvent.root.getMsgType() == "m.album" -> "Photo"
                                else -> null
                            }
                        }
                        // Same rules as the lookup branch, read from the override event's
                        // decrypted content.
                        repliedEventOverride.isTextMessage() -> stripReplyFallback((repliedEventOverride.getClearContent().toModel<MessageContent>() as? MessageTextContent)?.getTextDisplayableContent() ?: "")
                        repliedEventOverride.getMsgType() == "m.post" -> "Post"
                        repliedEventOverride.getMsgType() == "m.image" || repliedEventOverride.getMsgType() == "m.album" -> "Photo"
                        else -> null
                    }

                    // With an override the users list is tried first, then the loaded events, then
                    // the raw sender id; without one the loaded event's sender name comes first,
                    // then the users list, then its user id.
                    val replyNickname = when {
                        repliedEventOverride != null -> {
                            val replySenderId = repliedEventOverride.senderId?.trim().orEmpty()
                            users.firstOrNull { it.id == replySenderId }?.displayName
                                ?.trim()
                                ?.takeIf { it.isNotBlank() }
                                ?: oldMessagesEvents.find { it.eventId == id }
                                    ?.senderInfo
                                    ?.displayName
                                    ?.trim()
                                    ?.takeIf { it.isNotBlank() }
                                ?: replySenderId.ifBlank { null }
                        }
                        else -> oldMessagesEvents.find { it.eventId == id }?.let { repliedEvent ->
                            repliedEvent.senderInfo.displayName
                                ?.trim()
                                ?.takeIf { it.isNotBlank() }
                                ?: users.firstOrNull { it.id == repliedEvent.senderInfo.userId }
                                    ?.displayName
                                    ?.trim()
                                    ?.takeIf { it.isNotBlank() }
                                ?: repliedEvent.senderInfo.userId.takeIf { it.isNotBlank() }
                        }
                    }

                    // A quote is shown only when both its text and author name are non-blank; an
                    // unsupported type or an unknown author leaves reply null.
                    if (!text.isNullOrBlank() && !replyNickname.isNullOrBlank()) {
                        MessageDisplayDataReplyData(
                            authorName = replyNickname,
                            message = text,
                            repliedEventId = id
                        )
                    } else null
                }
            } else null,
            forward = MxMsgForwardData.fromEvent(event),
            post = MxMessagePostData.fromEvent(event),
            album = when {
                // Album parsing errors are printed and give an empty list, so one malformed album
                // does not stop the message from being built.
                event.getMsgType() == "m.album" ->
                    try {
                        event.getClearContent()?.let { MxContentAlbumItem.fromEventContent(it) } ?: emptyList()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        emptyList()
                    }
                // Single images follow the same rule, with parsing errors giving an empty list.
                event.getMsgType() == "m.image" ->
                    try {
                        event.getClearContent()?.let { MxContentAlbumItem.fromEventImageContent(it) } ?: emptyList()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        emptyList()
                    }
                else -> emptyList()
            },

            mReactions = emptyList(),
            editedMessage = null,
            isSystem = false,
            linkPreview = parseLinkPreview(event.getClearContent())
        )
    }
}
