// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.model.relation

import com.squareup.moshi.Json

/**
 * The m.relates_to object of event content.
 */
data class RelationDefaultContent(
    @Json(name = "rel_type") val type: String? = null,
    @Json(name = "event_id") val eventId: String? = null,
    @Json(name = "m.in_reply_to") val inReplyTo: ReplyToContent? = null,
    @Json(name = "key") val key: String? = null
)
