/*
 * Renders a bottom-sheet header row as a Groupie item. bind writes the title and wires the close
 * icon, and the icon shows only when a close callback was supplied.
 */
package com.alvetec.ui.adapter.dialogs

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IBottomSheetHeaderTitleBinding
import com.xwray.groupie.viewbinding.BindableItem

data class BottomSheetDialogHeaderTitleClose(
    val title: String,
    val onCloseClick: (() -> Unit)?
) : BindableItem<IBottomSheetHeaderTitleBinding>() {

    override fun bind(viewBinding: IBottomSheetHeaderTitleBinding, position: Int) {
        viewBinding.tvTitle.text = title
        viewBinding.ivClose.setOnClickListener { onCloseClick?.invoke() }
        // A null callback hides the icon, so the click listener set just above then has nothing to
        // call.
        viewBinding.ivClose.isVisible = onCloseClick != null
    }

    override fun getLayout() = R.layout.i_bottom_sheet_header_title

    override fun initializeViewBinding(view: View) =
        IBottomSheetHeaderTitleBinding.bind(view)
}
