// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.model.relation

import com.squareup.moshi.Json

data class ReplyToContent(
    @Json(name = "event_id") val eventId: String? = null
)
