/*
 * Groupie row for one tappable entry in a bottom alert dialog. bind shows name in textColor and
 * wires taps to onClickListener, setting all three again on every bind of a reused view.
 */
package com.alvetec.ui.adapter.dialogs

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IBottomAlertDialogItemBinding
import com.xwray.groupie.viewbinding.BindableItem

data class BottomAlertDialogItemItem(
    val name: String,
    val onClickListener: () -> Unit,
    val textColor: Int = R.color.redesign_text_color_black
) : BindableItem<IBottomAlertDialogItemBinding>() {

    override fun bind(viewBinding: IBottomAlertDialogItemBinding, position: Int) {
        viewBinding.root.text = name
        // textColor is a colour resource id, not a colour value. getColor resolves it with a null
        // theme.
        viewBinding.root.setTextColor(viewBinding.root.resources.getColor(textColor, null))
        viewBinding.root.setOnClickListener {
            onClickListener()
        }
    }

    override fun getLayout(): Int {
        return R.layout.i_bottom_alert_dialog_item
    }

    override fun initializeViewBinding(view: View): IBottomAlertDialogItemBinding {
        return IBottomAlertDialogItemBinding.bind(view)
    }
}
