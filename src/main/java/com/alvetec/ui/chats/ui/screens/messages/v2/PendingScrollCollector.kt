/*
 * Stores a found event id as the pending scroll target for ten seconds, clears any pagination
 * requested for an earlier id, and tries the scroll at once.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

internal class PendingScrollCollector(
    private val fragment: ChatMessagesV2Fragment
) {
    suspend operator fun invoke(pair: Pair<Long, String>) {
        val (_, evId) = pair
        if (evId.isBlank()) return
        fragment.pendingScrollToFoundEvId = evId
        fragment.pendingScrollToFoundUntilMs = System.currentTimeMillis() + 10_000L
        fragment.paginationRequestedForEvId = null
        fragment.attemptScrollToPendingFound()
    }
}
