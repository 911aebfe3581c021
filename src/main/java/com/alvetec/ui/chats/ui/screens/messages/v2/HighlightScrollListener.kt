package com.alvetec.ui.chats.ui.screens.messages.v2

import kotlin.jvm.internal.Ref

/**
 * Scroll listener that waits for the scroll to settle, then tries to highlight the target item.
 */
class HighlightScrollListener(
    private val fragment: ChatMessagesV2Fragment,
    private val retryCount: Ref.IntRef,
    private val maxRetries: Int,
    private val recycler: androidx.recyclerview.widget.RecyclerView,
    private val evId: String
) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
    /**
     * Only the idle state counts, so the highlight is tried once the scroll has fully settled.
     */
    override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
        if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
            // Removed first so a later idle state does not start a second highlight attempt.
            recyclerView.removeOnScrollListener(this)
            fragment.tryHighlight(retryCount, maxRetries, recycler, evId)
        }
    }
}
