/*
 * A Groupie list item that shows an icon, a message and an optional action button, all filled in
 * from its constructor values. Tapping the button calls onAction.
 */
package com.alvetec.ui.adapter.errors

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IErrorSmallWithActionBinding
import com.xwray.groupie.viewbinding.BindableItem

data class ErrorSmallWithAction(
    val iconResId: Int,
    val message: String,
    val actionName: String,
    val onAction: () -> Unit
) : BindableItem<IErrorSmallWithActionBinding>() {

    override fun bind(viewBinding: IErrorSmallWithActionBinding, position: Int) {
        viewBinding.ivIcon.setImageResource(iconResId)
        viewBinding.tvMessage.text = message
        // A blank actionName, such as an empty or whitespace-only string, hides the button so only
        // the message shows. The click listener is still attached.
        viewBinding.btnAction.visibility = if (actionName.isBlank()) View.GONE else View.VISIBLE
        viewBinding.btnAction.text = actionName
        viewBinding.btnAction.setOnClickListener { onAction() }
    }

    override fun getLayout(): Int = R.layout.i_error_small_with_action

    override fun initializeViewBinding(view: View): IErrorSmallWithActionBinding = IErrorSmallWithActionBinding.bind(view)
}
