/*
 * Groupie list item that holds no data. bind does nothing, so the row shows exactly what the
 * divider layout rounded at top and bottom draws, and every instance looks alike.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignDividerRoundedTopAndBotBinding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignDividerWithRoundedTopAndBot :
    BindableItem<IRedesignDividerRoundedTopAndBotBinding>() {

    override fun bind(viewBinding: IRedesignDividerRoundedTopAndBotBinding, position: Int) = Unit

    override fun initializeViewBinding(view: View): IRedesignDividerRoundedTopAndBotBinding =
        IRedesignDividerRoundedTopAndBotBinding.bind(view)

    override fun getLayout() = R.layout.i_redesign_divider_rounded_top_and_bot
}
