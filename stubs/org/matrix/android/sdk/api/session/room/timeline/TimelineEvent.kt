// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.timeline

import org.matrix.android.sdk.api.session.events.model.Content
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.events.model.getRelationContent as getEventRelationContent
import org.matrix.android.sdk.api.session.events.model.isReply as isEventReply
import org.matrix.android.sdk.api.session.events.model.toModel
import org.matrix.android.sdk.api.session.room.model.ReadReceipt
import org.matrix.android.sdk.api.session.room.model.message.MessageContent
import org.matrix.android.sdk.api.session.room.model.message.MessageTextContent
import org.matrix.android.sdk.api.session.room.model.relation.RelationDefaultContent
import org.matrix.android.sdk.api.session.room.sender.SenderInfo

/**
 * An event of a room timeline with what the timeline knows about it: its sender, the read
 * receipts that point at it and the latest edit of it.
 */
data class TimelineEvent(
    val root: Event,
    val localId: Long,
    val eventId: String,
    val roomId: String,
    val senderInfo: SenderInfo,
    val readReceipts: List<ReadReceipt> = emptyList(),
    val latestEdit: Event? = null
)

/**
 * The message content to show: the latest edit's new content when the message was edited.
 */
fun TimelineEvent.getLastMessageContent(): MessageContent? {
    if (root.getClearType() != EventType.MESSAGE) return null
    val editedContent = (latestEdit?.getClearContent()?.get("m.new_content") as? Map<*, *>)?.let {
        @Suppress("UNCHECKED_CAST")
        it as Content
    }
    return (editedContent ?: root.getClearContent()).toModel<MessageContent>()
}

fun TimelineEvent.isReply(): Boolean = root.isEventReply()

fun TimelineEvent.getRelationContent(): RelationDefaultContent? = root.getEventRelationContent()

/**
 * The text of a message without the quoted fallback of the message it replies to.
 */
fun MessageContent.getTextDisplayableContent(): String {
    val text = (newContent?.get("body") as? String) ?: (this as? MessageTextContent)?.body ?: body
    if (relatesTo?.inReplyTo == null) return text
    val lines = text.lines()
    val firstOwnLine = lines.indexOfFirst { !it.startsWith(">") }
    if (firstOwnLine <= 0) return text
    return lines.drop(firstOwnLine).dropWhile { it.isBlank() }.joinToString("\n")
}
