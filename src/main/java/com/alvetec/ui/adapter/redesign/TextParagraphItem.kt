/*
 * Shows a block of text as a Groupie list row built from the i_text_paragraph layout, with a
 * configurable side margin, alignment, colour and click callback. Bind looks up the dimension and
 * colour resources on every call, so a recycled row takes this item's values.
 */
package com.alvetec.ui.adapter.redesign

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.alvetec.databinding.ITextParagraphBinding
import com.xwray.groupie.viewbinding.BindableItem

class TextParagraphItem(
    val text: CharSequence,
    val horizontalMargin: Int = R.dimen.redesign_default_margin,
    val textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    val textColorResId: Int = R.color.colorTextPrimary,
    private val onClick: (() -> Unit)? = null
) : BindableItem<ITextParagraphBinding>() {

    override fun getLayout(): Int = R.layout.i_text_paragraph

    override fun initializeViewBinding(view: View): ITextParagraphBinding = ITextParagraphBinding.bind(view)

    override fun bind(viewBinding: ITextParagraphBinding, position: Int) {
        viewBinding.root.layoutParams = (viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            val sideMargin = viewBinding.root.resources.getDimensionPixelSize(horizontalMargin)
            setMargins(sideMargin, 0, sideMargin, 0)
        }

        viewBinding.root.text = text

        viewBinding.root.textAlignment = textAlignment
        // Mirrors the alignment as gravity: CENTER maps to CENTER_HORIZONTAL, TEXT_END and
        // VIEW_END map to END, and any other value, such as VIEW_START, falls back to START.
        viewBinding.root.gravity = when (textAlignment) {
            View.TEXT_ALIGNMENT_CENTER -> Gravity.CENTER_HORIZONTAL
            View.TEXT_ALIGNMENT_TEXT_END, View.TEXT_ALIGNMENT_VIEW_END -> Gravity.END
            else -> Gravity.START
        }

        viewBinding.root.setOnClickListener { onClick?.invoke() }
        viewBinding.root.setTextColor(ContextCompat.getColor(viewBinding.root.context, textColorResId))
    }

}
