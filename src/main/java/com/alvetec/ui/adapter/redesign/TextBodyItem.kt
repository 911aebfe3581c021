/*
 * Shows body text in a list row with equal left and right margins, a chosen alignment and an
 * optional tap action.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import android.view.ViewGroup
import com.alvetec.R
import com.alvetec.databinding.ITextBodyBinding
import com.xwray.groupie.viewbinding.BindableItem

class TextBodyItem(
    val text: CharSequence,
    val horizontalMargin: Int = R.dimen.redesign_default_margin,
    val textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    private val onClick: (() -> Unit)? = null
) : BindableItem<ITextBodyBinding>() {
    override fun getLayout(): Int = R.layout.i_text_body

    override fun bind(viewBinding: ITextBodyBinding, position: Int) {
        with(viewBinding.root) {
            // The cast needs a parent that supplies MarginLayoutParams; top and bottom margins are
            // set to 0, replacing any from the layout.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                val margin = resources.getDimensionPixelSize(horizontalMargin)
                setMargins(margin, 0, margin, 0)
            }
            setText(this@TextBodyItem.text)
            textAlignment = this@TextBodyItem.textAlignment
            // The listener is set even when onClick is null, so the row reacts to taps and simply
            // does nothing.
            setOnClickListener {
                onClick?.invoke()
            }
        }
    }

    override fun initializeViewBinding(view: View): ITextBodyBinding = ITextBodyBinding.bind(view)
}
