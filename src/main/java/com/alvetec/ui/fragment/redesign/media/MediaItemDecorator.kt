package com.alvetec.ui.fragment.redesign.media

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of spacing px between the cells of a media grid with spanCount columns, and below each
 * row. Rows that span the whole width get none.
 */
class MediaItemDecorator(
    private val spacing: Int,
    private val spanCount: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (layoutParams.spanSize >= spanCount) return

        // With 3 columns and 12 px the left/right offsets are 0/8, 4/4 and 8/0, so the cells stay
        // the same width.
        val column = layoutParams.spanIndex
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        outRect.bottom = spacing
    }
}
