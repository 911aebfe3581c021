/*
 * Runnable that re-enters the fragment's highlight attempt for one event id, passing the same
 * shared retry counter so successive attempts count against one limit.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import kotlin.jvm.internal.Ref

/**
 * Retry Runnable that tries the highlight again.
 */
class HighlightRetryRunnable(
    private val fragment: ChatMessagesV2Fragment,
    private val retryCount: Ref.IntRef,
    private val maxRetries: Int,
    private val recycler: androidx.recyclerview.widget.RecyclerView,
    private val evId: String
) : Runnable {
    override fun run() {
        fragment.tryHighlight(retryCount, maxRetries, recycler, evId)
    }
}
