/*
 * Draws a divider row whose margins come from dimension resources given at construction.
 */
package com.alvetec.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.alvetec.R
import com.alvetec.databinding.IDividerBinding
import com.xwray.groupie.viewbinding.BindableItem

class DividerItem(
    @DimenRes val marginTopDimenId: Int = R.dimen.redesign_default_margin_inner,
    @DimenRes val marginHorizontalDimenId: Int = R.dimen.redesign_default_margin,
    @DimenRes val marginStartDimenId: Int? = null,
) : BindableItem<IDividerBinding>() {

    /**
     * The start margin uses marginStartDimenId when it is set and the horizontal margin otherwise.
     * The end margin uses the horizontal margin, and the bottom margin is always zero. The cast
     * needs margin layout params, and reassigning layoutParams makes the view apply the new
     * margins.
     */
    override fun bind(viewBinding: IDividerBinding, position: Int) = with(viewBinding) {
        root.run {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(
                    root.resources.getDimensionPixelSize(marginStartDimenId ?: marginHorizontalDimenId),
                    root.resources.getDimensionPixelSize(marginTopDimenId),
                    root.resources.getDimensionPixelSize(marginHorizontalDimenId),
                    0,
                )
            }
        }
    }

    override fun getLayout() = R.layout.i_divider

    override fun initializeViewBinding(view: View) = IDividerBinding.bind(view)
}
