/*
 * Shows an info text with an optional action button that runs the given callback when tapped.
 */
package com.alvetec.ui.adapter

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IInfoWithActionCardBinding
import com.xwray.groupie.viewbinding.BindableItem

class InfoWithActionCardItem(
    val info: CharSequence,
    val action: String?,
    val onActionClickListener: () -> Unit
) : BindableItem<IInfoWithActionCardBinding>() {

    override fun bind(viewBinding: IInfoWithActionCardBinding, position: Int) {
        viewBinding.run {
            info.text = this@InfoWithActionCardItem.info
            // The button is hidden when action is null. The click listener is reset on each bind,
            // so a recycled view calls this item's callback and not an earlier item's.
            action.isVisible = this@InfoWithActionCardItem.action != null
            action.text = this@InfoWithActionCardItem.action
            action.setOnClickListener {
                onActionClickListener()
            }
        }
    }

    override fun getLayout() = R.layout.i_info_with_action_card

    override fun initializeViewBinding(view: View) = IInfoWithActionCardBinding.bind(view)
}
