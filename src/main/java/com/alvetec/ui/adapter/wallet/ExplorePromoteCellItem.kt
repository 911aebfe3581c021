/*
 * Shows a caller-supplied promote title in a cell and calls onClick when the whole cell is tapped.
 * No getId is overridden, so the library's default item id applies.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IExplorePromoteCellBinding
import com.xwray.groupie.viewbinding.BindableItem

class ExplorePromoteCellItem(
    private val title: String,
    private val onClick: () -> Unit
) : BindableItem<IExplorePromoteCellBinding>() {

    override fun bind(viewBinding: IExplorePromoteCellBinding, position: Int) {
        viewBinding.tvPromote.text = title
        viewBinding.root.setOnClickListener { onClick() }
    }

    override fun getLayout(): Int = R.layout.i_explore_promote_cell

    override fun initializeViewBinding(view: View): IExplorePromoteCellBinding {
        return IExplorePromoteCellBinding.bind(view)
    }
}
