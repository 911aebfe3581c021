/*
 * Smooth scroller that brings the target view to the centre of the RecyclerView's box, taking
 * twice the default deceleration time.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

/**
 * Custom LinearSmoothScroller that forces the target view to be centered in the RecyclerView.
 */
class CenteredSmoothScroller(context: android.content.Context) :
    androidx.recyclerview.widget.LinearSmoothScroller(context) {
    override fun calculateTimeForDeceleration(dx: Int): Int {
        return super.calculateTimeForDeceleration(dx) * 2
    }

    override fun calculateDtToFit(
        viewStart: Int, viewEnd: Int,
        boxStart: Int, boxEnd: Int,
        snapPreference: Int
    ): Int {
        val viewHeight = viewEnd - viewStart
        val boxHeight = boxEnd - boxStart
        val viewCenter = viewStart + (viewHeight / 2)
        val boxCenter = boxStart + (boxHeight / 2)
        // Ignores snapPreference; for example, a view at 100..200 in a box at 0..1000 gives 500 -
        // 150 = 350.
        return boxCenter - viewCenter
    }
}
