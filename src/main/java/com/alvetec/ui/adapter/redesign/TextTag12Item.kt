/*
 * Shows a short tag string as a Groupie list row built from the i_text_tag_12 layout, with the
 * same margin, text and click binding as the other text items in this package.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import android.view.ViewGroup
import com.alvetec.R
import com.alvetec.databinding.ITextTag12Binding
import com.xwray.groupie.viewbinding.BindableItem

class TextTag12Item(
    val text: String,
    val horizontalMargin: Int = R.dimen.redesign_default_margin,
    private val onClick: (() -> Unit)? = null
) : BindableItem<ITextTag12Binding>() {

    override fun getLayout(): Int = R.layout.i_text_tag_12

    override fun initializeViewBinding(view: View): ITextTag12Binding = ITextTag12Binding.bind(view)

    override fun bind(viewBinding: ITextTag12Binding, position: Int) {
        // Assigning the changed params back to the view, rather than only changing them in place,
        // makes the view request a new layout with the new margins.
        viewBinding.root.layoutParams = (viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val sideMargin = viewBinding.root.resources.getDimensionPixelSize(horizontalMargin)
            setMargins(sideMargin, 0, sideMargin, 0)
        }

        viewBinding.root.text = text
        viewBinding.root.setOnClickListener { onClick?.invoke() }
    }

}
