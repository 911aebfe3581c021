/*
 * Renders a full-screen error card as a Groupie item, with an optional icon, an optional title, an
 * action button and a Spannable message. Because the message is Spannable, its styling spans reach
 * the text view. bind copies each value into its view and sends button clicks to onActionClick.
 */
package com.alvetec.ui.adapter.errors

import android.text.Spannable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IErrorCardWithButtonFullScreenBinding
import com.xwray.groupie.viewbinding.BindableItem

class ErrorCardWithButtonFullScreenItem(
    @DrawableRes val icon: Int?,
    val title: String? = null,
    val message: Spannable,
    val actionText: String,
    val onActionClick: () -> Unit,
) : BindableItem<IErrorCardWithButtonFullScreenBinding>() {
    override fun bind(viewBinding: IErrorCardWithButtonFullScreenBinding, position: Int) {
        // For a null icon the image view is hidden but keeps any drawable set by an earlier bind.
        icon?.let { viewBinding.image.setImageResource(it) }
        viewBinding.image.isVisible = icon != null
        viewBinding.message.text = message
        viewBinding.title.isGone = title == null
        viewBinding.title.text = title

        viewBinding.btnAction.text = actionText
        // Setting the listener on every bind replaces one left by another item that used this
        // recycled view.
        viewBinding.btnAction.setOnClickListener {
            onActionClick()
        }
    }

    override fun getLayout() = R.layout.i_error_card_with_button_full_screen

    override fun initializeViewBinding(view: View) =
        IErrorCardWithButtonFullScreenBinding.bind(view)
}
