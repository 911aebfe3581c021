// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import org.matrix.android.sdk.api.session.events.model.Content
import org.matrix.android.sdk.api.session.room.model.relation.RelationDefaultContent

/**
 * The content of an m.room.message event.
 */
sealed interface MessageContent {
    val msgType: String
    val body: String
    val relatesTo: RelationDefaultContent?
    val newContent: Content?
}

/**
 * A message kind other than text, kept with its msgtype and body.
 */
data class MessageDefaultContent(
    @Json(name = "msgtype") override val msgType: String = "",
    @Json(name = "body") override val body: String = "",
    @Json(name = "m.relates_to") override val relatesTo: RelationDefaultContent? = null,
    @Json(name = "m.new_content") override val newContent: Content? = null
) : MessageContent
