/*
 * Shows an orange info card with a message and an action label. Tapping the action runs the
 * supplied callback.
 */
package com.alvetec.ui.adapter.post

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IInfoWithActionCardOrangeBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * As a data class, equality covers text, action and the listener reference, so an item built with
 * a new lambda is not equal to the old one.
 */
data class InfoWithActionCardOrangeItem(
    val text: CharSequence,
    val action: CharSequence,
    val onActionClickListener: (() -> Unit)
) : BindableItem<IInfoWithActionCardOrangeBinding>() {

    override fun bind(viewBinding: IInfoWithActionCardOrangeBinding, position: Int) {
        viewBinding.info.text = text
        viewBinding.action.text = action
        // The listener is set on every bind so a reused view runs this item's callback.
        viewBinding.action.setOnClickListener { onActionClickListener.invoke() }
    }

    override fun getLayout(): Int {
        return R.layout.i_info_with_action_card_orange
    }

    override fun initializeViewBinding(view: View): IInfoWithActionCardOrangeBinding {
        return IInfoWithActionCardOrangeBinding.bind(view)
    }
}
