// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.model.message

import com.squareup.moshi.Json
import org.matrix.android.sdk.api.session.room.model.relation.RelationDefaultContent

/**
 * Content that holds only a relation, to be merged into other content.
 */
data class MessageRelationContent(
    @Json(name = "m.relates_to") val relatesTo: RelationDefaultContent?
)
