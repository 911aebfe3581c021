/*
 * Groupie row for a bottom alert dialog's subtitle: bind puts title into the root text view of the
 * subtitle layout. It matches the header row but uses its own layout.
 */
package com.alvetec.ui.adapter.dialogs

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IBottomAlertDialogSubTitleBinding
import com.xwray.groupie.viewbinding.BindableItem

data class BottomAlertDialogSubTitleItem(val title: String) : BindableItem<IBottomAlertDialogSubTitleBinding>() {
    override fun bind(viewBinding: IBottomAlertDialogSubTitleBinding, position: Int) {
        viewBinding.root.text = title
    }

    override fun getLayout(): Int = R.layout.i_bottom_alert_dialog_sub_title

    override fun initializeViewBinding(view: View): IBottomAlertDialogSubTitleBinding {
        return IBottomAlertDialogSubTitleBinding.bind(view)
    }
}
