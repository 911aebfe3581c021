/*
 * Renders a compact error card as a Groupie item, with an optional icon and a message. It has no
 * title, and fillSpan lets it stretch across a whole grid row.
 */
package com.alvetec.ui.adapter.errors

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IErrorCardBinding
import com.xwray.groupie.viewbinding.BindableItem

class ErrorCardItem(
    @DrawableRes val icon: Int?,
    val message: String,
    private val fillSpan: Boolean = false,
) : BindableItem<IErrorCardBinding>() {
    companion object {
        fun noContent(): ErrorCardItem =
            ErrorCardItem(R.drawable.ic_error_no_content, message = "No content")
    }

    override fun bind(viewBinding: IErrorCardBinding, position: Int) {
        // Without an icon the image view is only hidden, so an earlier drawable stays on a
        // recycled view but is not shown.
        icon?.let { viewBinding.image.setImageResource(it) }
        viewBinding.image.isVisible = icon != null
        viewBinding.message.text = message
    }

    override fun getLayout() = R.layout.i_error_card

    override fun initializeViewBinding(view: View) = IErrorCardBinding.bind(view)

    /**
     * In a grid of 3 columns, fillSpan true returns 3 so the card takes the full row. Otherwise it
     * returns 1 and takes a single cell.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return if (fillSpan) spanCount else 1
    }
}
