/*
 * Groupie row for a bottom alert dialog's header: bind writes title into the layout's root text
 * view. As a data class, two headers with the same title are equal.
 */
package com.alvetec.ui.adapter.dialogs

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IBottomAlertDialogHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

data class BottomAlertDialogHeaderItem(val title: String) : BindableItem<IBottomAlertDialogHeaderBinding>() {
    override fun bind(viewBinding: IBottomAlertDialogHeaderBinding, position: Int) {
        viewBinding.root.text = title
    }

    override fun getLayout(): Int = R.layout.i_bottom_alert_dialog_header

    override fun initializeViewBinding(view: View): IBottomAlertDialogHeaderBinding {
        return IBottomAlertDialogHeaderBinding.bind(view)
    }
}
