/*
 * Groupie list item that holds no data. bind does nothing, so the row shows exactly what the
 * rounded-top divider layout draws, and every instance looks the same.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignDividerRoundedTopBinding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignDividerWithRoundedTop : BindableItem<IRedesignDividerRoundedTopBinding>() {

    override fun bind(viewBinding: IRedesignDividerRoundedTopBinding, position: Int) = Unit

    override fun initializeViewBinding(view: View): IRedesignDividerRoundedTopBinding =
        IRedesignDividerRoundedTopBinding.bind(view)

    override fun getLayout() = R.layout.i_redesign_divider_rounded_top
}
