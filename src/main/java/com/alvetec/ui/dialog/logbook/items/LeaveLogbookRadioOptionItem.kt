/*
 * Binds one row of the leave-logbook choice list: a title, an optional subtitle and a radio button
 * whose state mirrors isChecked.
 */
package com.alvetec.ui.dialog.logbook.items

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.ILeaveLogbookRadioOptionBinding
import com.xwray.groupie.viewbinding.BindableItem

data class LeaveLogbookRadioOptionItem(
    val title: String,
    val subtitle: String?,
    var isChecked: Boolean,
    val onClick: () -> Unit,
) : BindableItem<ILeaveLogbookRadioOptionBinding>() {

    override fun bind(viewBinding: ILeaveLogbookRadioOptionBinding, position: Int) {
        viewBinding.tvTitle.text = title
        // A null subtitle hides its view; the text is still reset because recycled rows can be
        // rebound with a different item.
        viewBinding.tvSubtitle.isVisible = subtitle != null
        viewBinding.tvSubtitle.text = subtitle ?: ""
        viewBinding.rb.isChecked = isChecked
        // The listener sits on the whole row, so a tap anywhere on it calls onClick, not only a
        // tap on the radio button.
        viewBinding.root.setOnClickListener { onClick() }
    }

    override fun getLayout(): Int = R.layout.i_leave_logbook_radio_option

    override fun initializeViewBinding(view: View): ILeaveLogbookRadioOptionBinding =
        ILeaveLogbookRadioOptionBinding.bind(view)
}
