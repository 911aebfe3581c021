/*
 * Groupie list item with no data of its own. bind does nothing, so the row shows only what the
 * close-strip layout draws, and it needs no state when views are recycled.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignCardCloseStripBinding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignCardCloseStripItem : BindableItem<IRedesignCardCloseStripBinding>() {

    override fun bind(viewBinding: IRedesignCardCloseStripBinding, position: Int) = Unit

    override fun initializeViewBinding(view: View) =
        IRedesignCardCloseStripBinding.bind(view)

    override fun getLayout() = R.layout.i_redesign_card_close_strip
}
