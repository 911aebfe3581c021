/*
 * Provides a blank spacer row whose height is read from a dimension resource.
 */
package com.alvetec.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.alvetec.R
import com.alvetec.databinding.IEmptySpaceBinding
import com.xwray.groupie.viewbinding.BindableItem

data class EmptySpaceItem(
    @DimenRes private val dimenId: Int
) : BindableItem<IEmptySpaceBinding>() {

    override fun bind(viewBinding: IEmptySpaceBinding, position: Int) = with(viewBinding) {
        root.run {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only the height is changed; width and margins keep whatever the layout params
                // already hold.
                height = root.resources.getDimensionPixelSize(dimenId)
            }
        }
    }

    override fun getLayout() = R.layout.i_empty_space

    override fun initializeViewBinding(view: View) = IEmptySpaceBinding.bind(view)

    /**
     * Returning the full span count makes the spacer fill a whole grid row, whatever the column
     * count.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount
}
