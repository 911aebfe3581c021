/*
 * Shows one string as a Groupie list row built from the i_text_h4 layout, whose root view carries
 * the text; each bind sets the margins, text and click handling again, so a recycled row keeps no
 * values from an earlier item.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import android.view.ViewGroup
import com.alvetec.R
import com.alvetec.databinding.ITextH4Binding
import com.xwray.groupie.viewbinding.BindableItem

class TextH4Item(
    val text: String,
    val horizontalMargin: Int = R.dimen.redesign_default_margin,
    private val onClick: (() -> Unit)? = null
) : BindableItem<ITextH4Binding>() {

    override fun getLayout(): Int = R.layout.i_text_h4

    override fun initializeViewBinding(view: View): ITextH4Binding = ITextH4Binding.bind(view)

    override fun bind(viewBinding: ITextH4Binding, position: Int) {
        // The cast requires margin layout params on the root view; the top and bottom margins are
        // always forced to zero.
        viewBinding.root.layoutParams = (viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val sideMargin = viewBinding.root.resources.getDimensionPixelSize(horizontalMargin)
            setMargins(sideMargin, 0, sideMargin, 0)
        }

        viewBinding.root.text = text
        viewBinding.root.setOnClickListener { onClick?.invoke() }
    }

}
