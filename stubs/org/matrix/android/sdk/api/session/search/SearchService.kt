// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.search

import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.util.MatrixItem
import org.matrix.android.sdk.internal.server.HomeServer
import org.matrix.android.sdk.internal.session.DefaultSession

/**
 * A search hit and who sent it.
 */
data class EventAndSender(val event: Event, val sender: MatrixItem.UserItem?)

data class SearchResult(
    val nextBatch: String? = null,
    val highlights: List<String>? = null,
    val results: List<EventAndSender>? = null
)

class SearchService internal constructor(private val session: DefaultSession) {

    /**
     * Finds the room's messages whose body contains the term, ignoring case. The room must be
     * joined. Results are newest first when orderByRecent, oldest first otherwise, at most limit.
     */
    suspend fun search(
        searchTerm: String,
        roomId: String,
        nextBatch: String?,
        orderByRecent: Boolean,
        limit: Int,
        beforeLimit: Int,
        afterLimit: Int,
        includeProfile: Boolean
    ): SearchResult {
        session.checkToken()
        if (session.roomSummary(roomId)?.membership != Membership.JOIN) throw HomeServer.forbidden("You are not joined to this room")
        val hits = session.visibleEvents(roomId).filter { event ->
            event.getClearType() == EventType.MESSAGE && !event.isRedacted() &&
                (event.getClearContent()?.get("body") as? String)?.contains(searchTerm, ignoreCase = true) == true
        }
        val ordered = if (orderByRecent) hits.reversed() else hits
        return SearchResult(
            highlights = listOf(searchTerm),
            results = ordered.take(limit).map { event ->
                val senderId = event.senderId.orEmpty()
                EventAndSender(event, if (includeProfile) session.userItem(roomId, senderId) else MatrixItem.UserItem(senderId))
            }
        )
    }
}
