// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.internal.session.search.response

import org.matrix.android.sdk.api.session.events.model.Event

/**
 * The events around a search hit, as the homeserver's search answer gives them.
 */
data class SearchResponseEventContext(
    val eventsBefore: List<Event>,
    val eventsAfter: List<Event>,
    val start: String? = null,
    val end: String? = null,
    val profileInfo: Map<String, Map<String, Any>>? = null
)
