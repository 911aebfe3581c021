// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.events.model

import com.squareup.moshi.Json
import org.matrix.android.sdk.api.session.room.model.relation.RelationDefaultContent
import org.matrix.android.sdk.api.util.MatrixJsonParser

typealias Content = Map<String, @JvmSuppressWildcards Any>

/**
 * A room event as the homeserver sends it. Rooms here are not encrypted, so the clear type and
 * content are the event's own.
 */
data class Event(
    @Json(name = "type") val type: String? = null,
    @Json(name = "event_id") val eventId: String? = null,
    @Json(name = "content") val content: Content? = null,
    @Json(name = "origin_server_ts") val originServerTs: Long? = null,
    @Json(name = "sender") val senderId: String? = null,
    @Json(name = "state_key") val stateKey: String? = null,
    @Json(name = "room_id") val roomId: String? = null,
    @Json(name = "unsigned") val unsignedData: UnsignedData? = null,
    @Json(name = "redacts") val redacts: String? = null
) {
    fun getClearType(): String = type ?: ""

    fun getClearContent(): Content? = content

    fun isRedacted(): Boolean = unsignedData?.redactedEvent != null

    /**
     * A one-line text of the event for lists such as search results.
     */
    val decryptedTextSummary: String?
        get() = getClearContent()?.get("body") as? String
}

data class UnsignedData(
    @Json(name = "age") val age: Long? = null,
    @Json(name = "redacted_because") val redactedEvent: Event? = null,
    @Json(name = "transaction_id") val transactionId: String? = null
)

private val TEXT_MSG_TYPES = setOf("m.text", "m.notice", "m.emote")

fun Event.getMsgType(): String? = getClearContent()?.get("msgtype") as? String

fun Event.isTextMessage(): Boolean = getClearType() == EventType.MESSAGE && getMsgType() in TEXT_MSG_TYPES

fun Event.getRelationContent(): RelationDefaultContent? =
    (getClearContent()?.get("m.relates_to") as? Map<*, *>)?.let {
        runCatching { MatrixJsonParser.getMoshi().adapter(RelationDefaultContent::class.java).fromJsonValue(it) }.getOrNull()
    }

fun Event.isReply(): Boolean = getRelationContent()?.inReplyTo?.eventId != null

/**
 * Reads content into a model class; content that does not fit gives null.
 */
inline fun <reified T> Content?.toModel(): T? {
    val content = this ?: return null
    return runCatching { MatrixJsonParser.getMoshi().adapter(T::class.java).fromJsonValue(content) }.getOrNull()
}
