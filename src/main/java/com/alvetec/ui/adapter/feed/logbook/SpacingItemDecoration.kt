/*
 * An item decoration that pads every RecyclerView item with horizontal and vertical spacing taken
 * from dimension resources. It can drop the top gap of the first item and the bottom gap of the
 * last one.
 */
package com.alvetec.ui.adapter.feed.logbook

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    context: Context,
    vertical: Int?,
    horizontal: Int?,
    private val includeTop: Boolean = true,
    private val includeBottom: Boolean = true,
) : RecyclerView.ItemDecoration() {

    /**
     * A null resource id gives zero spacing. getDimension returns pixels, and toInt truncates
     * them, so 7.5px becomes 7.
     */
    private val verticalPx = vertical?.let { context.resources.getDimension(it) }?.toInt() ?: 0
    private val horizontalPx = horizontal?.let { context.resources.getDimension(it) }?.toInt() ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val isFirst = parent.getChildAdapterPosition(view) == 0
        val isLast = parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1

        outRect.left = horizontalPx
        outRect.right = horizontalPx

        // Each item gets both a top and a bottom gap, so neighbouring items end up verticalPx
        // twice apart. For example, 8px of spacing gives a 16px gap between items.
        if (!isFirst) outRect.top = verticalPx else if (includeTop) outRect.top = verticalPx
        if (!isLast) {
            outRect.bottom = verticalPx
        } else if (includeBottom) {
            outRect.bottom = verticalPx
        }
    }
}
