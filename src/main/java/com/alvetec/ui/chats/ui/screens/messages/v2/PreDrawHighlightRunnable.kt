/*
 * Final step of a highlight attempt: checks the adapter item at a fixed position and either
 * highlights it or schedules the fragment's attempt again.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.ui.chats.ui.items.messages.GroupieMessageItem
import kotlin.jvm.internal.Ref

/**
 * Runs before the next draw: highlights the message item at currentPos, or schedules a retry.
 */
class PreDrawHighlightRunnable(
    private val view: android.view.View,
    private val fragment: ChatMessagesV2Fragment,
    private val currentPos: Int,
    private val retryCount: Ref.IntRef,
    private val maxRetries: Int,
    private val recycler: androidx.recyclerview.widget.RecyclerView,
    private val evId: String
) : Runnable {
    override fun run() {
        val item = fragment.adapter.getItem(currentPos)
        if (item is GroupieMessageItem<*>) {
            item.highLightMessage()
        } else {
            // Once retryCount reaches maxRetries, nothing is posted and the attempt ends without
            // highlighting.
            if (retryCount.element < maxRetries) {
                // The counter is incremented before posting, so a counter starting at 0 with
                // maxRetries 3 allows at most three retries, each 100 ms apart.
                retryCount.element++
                recycler.postDelayed(HighlightRetryRunnable(fragment, retryCount, maxRetries, recycler, evId), 100)
            }
        }
    }
}
