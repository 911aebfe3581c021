/*
 * Header row that only sets its text. As a data class, two headers with equal text are equal,
 * which Groupie's default content comparison relies on.
 */
package com.alvetec.ui.adapter.redesign.interactions

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IInteractionsHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

data class InteractionsHeaderItem(
    val text: String
) : BindableItem<IInteractionsHeaderBinding>() {

    override fun getLayout(): Int = R.layout.i_interactions_header

    override fun initializeViewBinding(view: View): IInteractionsHeaderBinding  =
        IInteractionsHeaderBinding.bind(view)

    override fun bind(viewBinding: IInteractionsHeaderBinding, position: Int) {
        viewBinding.tvText.text = text
    }
}
