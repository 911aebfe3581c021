/*
 * Groupie list item with no data of its own. bind does nothing, so the row shows only what the
 * open-strip layout draws, and recycled views keep nothing.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignCardOpenStripBinding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignCardOpenStripItem : BindableItem<IRedesignCardOpenStripBinding>() {

    override fun bind(viewBinding: IRedesignCardOpenStripBinding, position: Int) = Unit

    override fun initializeViewBinding(view: View) =
        IRedesignCardOpenStripBinding.bind(view)

    override fun getLayout() = R.layout.i_redesign_card_open_strip
}
