/*
 * Supplies a Groupie row that only inflates the thin loading layout and binds no data. In a grid
 * it asks for three spans.
 */
package com.alvetec.ui.adapter.common

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ILoadingThinBinding
import com.xwray.groupie.viewbinding.BindableItem

class LoadingItem : BindableItem<ILoadingThinBinding>() {

    override fun bind(viewBinding: ILoadingThinBinding, position: Int) {
        // nothing to do
    }

    override fun getLayout() = R.layout.i_loading_thin

    override fun initializeViewBinding(view: View): ILoadingThinBinding {
        return ILoadingThinBinding.bind(view)
    }

    /**
     * The span count is fixed at three whatever spanCount the layout passes in. In a three-column
     * grid the row fills the full width.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = 3
}
