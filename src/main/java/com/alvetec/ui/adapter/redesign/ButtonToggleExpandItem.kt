/*
 * Groupie row showing an expand or collapse toggle: bind picks the caption and arrow icon from
 * isExpanded and forwards clicks to onClick. The item never flips isExpanded itself, so the owner
 * must update that flag and bind the item again before the caption and icon change.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IButtonToggleExpandBinding
import com.xwray.groupie.viewbinding.BindableItem

class ButtonToggleExpandItem(
    var isExpanded: Boolean,
    val expandText: String,
    val hideText: String,
    val onClick: () -> Unit,
) : BindableItem<IButtonToggleExpandBinding>() {

    override fun bind(
        viewBinding: IButtonToggleExpandBinding,
        position: Int,
    ) {
        viewBinding.tvButtonText.text = if (isExpanded) hideText else expandText

        viewBinding.ivArrow.setImageResource(if (isExpanded) R.drawable.ic_pack_comments_collapse_16 else R.drawable.ic_pack_comments_espand_16)

        viewBinding.action1.setOnClickListener {
            onClick.invoke()
        }
    }

    override fun getLayout() = R.layout.i_button_toggle_expand

    override fun initializeViewBinding(view: View): IButtonToggleExpandBinding {
        return IButtonToggleExpandBinding.bind(view)
    }
}
