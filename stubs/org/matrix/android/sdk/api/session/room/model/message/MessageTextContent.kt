// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import org.matrix.android.sdk.api.session.events.model.Content
import org.matrix.android.sdk.api.session.room.model.relation.RelationDefaultContent

data class MessageTextContent(
    @Json(name = "msgtype") override val msgType: String = "m.text",
    @Json(name = "body") override val body: String = "",
    @Json(name = "format") val format: String? = null,
    @Json(name = "formatted_body") val formattedBody: String? = null,
    @Json(name = "m.relates_to") override val relatesTo: RelationDefaultContent? = null,
    @Json(name = "m.new_content") override val newContent: Content? = null
) : MessageContent
