/*
 * Renders a full-screen error card as a Groupie item, with an optional icon, an optional title and
 * a message. noContent returns a preset with a fixed icon and message and no title.
 */
package com.alvetec.ui.adapter.errors

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IErrorCardFullScreenBinding
import com.xwray.groupie.viewbinding.BindableItem

data class ErrorCardFullScreenItem(
    @DrawableRes val icon: Int?,
    val title: String? = null,
    val message: String,
) : BindableItem<IErrorCardFullScreenBinding>() {
    companion object {
        fun noContent(): ErrorCardFullScreenItem =
            ErrorCardFullScreenItem(R.drawable.ic_error_no_content, message = "No content")
    }

    override fun bind(viewBinding: IErrorCardFullScreenBinding, position: Int) {
        // A drawable is set only for a non-null icon. Otherwise the view is hidden, not cleared,
        // so a recycled view keeps its earlier drawable out of sight.
        icon?.let { viewBinding.image.setImageResource(it) }
        viewBinding.image.isVisible = icon != null
        viewBinding.message.text = message
        // A null title hides the view, and the assignment below then clears any earlier text.
        viewBinding.title.isGone = title == null
        viewBinding.title.text = title
    }

    override fun getLayout() = R.layout.i_error_card_full_screen

    override fun initializeViewBinding(view: View) = IErrorCardFullScreenBinding.bind(view)
}
