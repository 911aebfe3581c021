/*
 * Groupie row at the top of a bottom sheet that shows or hides the drag handle view. The flag is
 * fixed at construction, so changing it needs a new item.
 */
package com.alvetec.ui.adapter.dialogs

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IBottomSheetHeaderDraggerBinding
import com.xwray.groupie.viewbinding.BindableItem

data class BottomSheetDialogHeaderDragger(private val needToShowDragger: Boolean) : BindableItem<IBottomSheetHeaderDraggerBinding>() {
    override fun bind(viewBinding: IBottomSheetHeaderDraggerBinding, position: Int) {
        // isVisible maps false to GONE, so a hidden dragger takes no space in the header.
        viewBinding.vDragger.isVisible = needToShowDragger
    }

    override fun getLayout(): Int = R.layout.i_bottom_sheet_header_dragger

    override fun initializeViewBinding(view: View): IBottomSheetHeaderDraggerBinding {
        return IBottomSheetHeaderDraggerBinding.bind(view)
    }
}
