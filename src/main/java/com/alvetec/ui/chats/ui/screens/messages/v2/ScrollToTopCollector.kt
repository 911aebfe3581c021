/*
 * Jumps the message list to position 0 just before its next draw, so the layout is done first; an
 * empty adapter is left as is.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import androidx.core.view.OneShotPreDrawListener

internal class ScrollToTopCollector(
    private val fragment: ChatMessagesV2Fragment
) {
    suspend operator fun invoke(it: Long) {
        val recyclerView = fragment.binding.rvItems
        // Wait for layout to complete before scrolling
        OneShotPreDrawListener.add(recyclerView) {
            if (fragment.adapter.itemCount > 0) {
                fragment.binding.rvItems.scrollToPosition(0)
            }
        }
    }
}
