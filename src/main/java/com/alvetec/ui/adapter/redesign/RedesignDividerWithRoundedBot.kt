/*
 * Groupie list item that holds no data. bind does nothing, so the row shows exactly what the
 * rounded-bottom divider layout draws, and every instance looks the same.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignDividerRoundedBotBinding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignDividerWithRoundedBot : BindableItem<IRedesignDividerRoundedBotBinding>() {

    override fun bind(viewBinding: IRedesignDividerRoundedBotBinding, position: Int) = Unit

    override fun initializeViewBinding(view: View): IRedesignDividerRoundedBotBinding =
        IRedesignDividerRoundedBotBinding.bind(view)

    override fun getLayout() = R.layout.i_redesign_divider_rounded_bot
}
