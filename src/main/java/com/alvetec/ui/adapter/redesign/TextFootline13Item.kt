/*
 * Binds a footline-13 text row in the same way as the other text items. The margin dimension is
 * applied to the left and right, the string is set, and taps go to an optional callback.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import android.view.ViewGroup
import com.alvetec.R
import com.alvetec.databinding.ITextFootline13Binding
import com.xwray.groupie.viewbinding.BindableItem

class TextFootline13Item(
    val text: String,
    val horizontalMargin: Int = R.dimen.redesign_default_margin,
    private val onClick: (() -> Unit)? = null
) : BindableItem<ITextFootline13Binding>() {

    override fun bind(viewBinding: ITextFootline13Binding, position: Int) {
        // The cast requires MarginLayoutParams on the root and throws otherwise.
        val marginParams = viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        // horizontalMargin is a resource id, and getDimensionPixelSize converts it to pixels for
        // the current display.
        val margin = viewBinding.root.resources.getDimensionPixelSize(horizontalMargin)
        marginParams.setMargins(margin, 0, margin, 0)
        viewBinding.root.layoutParams = marginParams

        viewBinding.root.text = text
        // Because the listener is set even without a callback, the root becomes clickable
        // regardless.
        viewBinding.root.setOnClickListener {
            onClick?.invoke()
        }
    }

    override fun getLayout(): Int = R.layout.i_text_footline_13

    override fun initializeViewBinding(view: View): ITextFootline13Binding {
        return ITextFootline13Binding.bind(view)
    }

}
