/*
 * Renders a full-screen error card as a Groupie item, with an optional icon, an optional title, a
 * message and a tappable action text. bind copies each constructor value into its view and sends
 * taps on the action text to onActionClick, which is required here.
 */
package com.alvetec.ui.adapter.errors

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IErrorCardWithActionFullScreenBinding
import com.xwray.groupie.viewbinding.BindableItem

class ErrorCardWithActionFullScreenItem(
    @DrawableRes val icon: Int?,
    val title: String? = null,
    val message: String,
    val actionText: String,
    val onActionClick: () -> Unit,
) : BindableItem<IErrorCardWithActionFullScreenBinding>() {
    override fun bind(viewBinding: IErrorCardWithActionFullScreenBinding, position: Int) {
        icon?.let { viewBinding.image.setImageResource(it) }
        viewBinding.image.isVisible = icon != null
        viewBinding.message.text = message
        // Hiding the title for null still leaves the next line to assign null, which empties any
        // text left from an earlier bind.
        viewBinding.title.isGone = title == null
        viewBinding.title.text = title

        viewBinding.tvAction.text = actionText
        // The listener is set again on every bind, so a recycled view always calls this item's
        // callback.
        viewBinding.tvAction.setOnClickListener {
            onActionClick()
        }
    }

    override fun getLayout() = R.layout.i_error_card_with_action_full_screen

    override fun initializeViewBinding(view: View) =
        IErrorCardWithActionFullScreenBinding.bind(view)
}
