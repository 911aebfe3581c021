/*
 * Shows a Spannable as centered paragraph text and applies equal left and right margins from a
 * dimension resource on each bind.
 */
package com.alvetec.ui.adapter.redesign

import android.text.Spannable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.alvetec.R
import com.alvetec.databinding.ITextParagraphBinding
import com.xwray.groupie.viewbinding.BindableItem

class CenteredSpannableTextItem(
    private val text: Spannable,
    private val horizontalMargin: Int = R.dimen.redesign_default_margin,
) : BindableItem<ITextParagraphBinding>() {

    override fun bind(viewBinding: ITextParagraphBinding, position: Int) {
        // Assumes the parent gives MarginLayoutParams; any other type, or none, makes this cast
        // throw.
        viewBinding.root.layoutParams = (viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val marginPx =
                viewBinding.root.resources.getDimensionPixelSize(horizontalMargin)
            // Vertical margins are forced to zero, whatever the layout set.
            setMargins(marginPx, 0, marginPx, 0)
        }
        viewBinding.root.text = text
        viewBinding.root.gravity = Gravity.CENTER
    }

    override fun getLayout(): Int = R.layout.i_text_paragraph

    override fun initializeViewBinding(view: View) =
        ITextParagraphBinding.bind(view)
}
