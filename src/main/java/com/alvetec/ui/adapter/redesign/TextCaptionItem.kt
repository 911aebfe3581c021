/*
 * Binds a caption string into a row whose root is the text view itself, with equal left and right
 * margins and an optional click callback. Top and bottom margins are always reset to zero on bind.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import android.view.ViewGroup
import com.alvetec.R
import com.alvetec.databinding.ITextCaptionBinding
import com.xwray.groupie.viewbinding.BindableItem

class TextCaptionItem(
    val text: String,
    val horizontalMargin: Int = R.dimen.redesign_default_margin,
    private val onClick: (() -> Unit)? = null
) :
    BindableItem<ITextCaptionBinding>() {

    override fun bind(viewBinding: ITextCaptionBinding, position: Int) {
        // The cast throws unless the root's layout params support margins.
        val marginParams = viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        // horizontalMargin holds a dimension resource id, not pixels, and is turned into whole
        // pixels here.
        val margin = viewBinding.root.resources.getDimensionPixelSize(horizontalMargin)
        marginParams.setMargins(margin, 0, margin, 0)
        viewBinding.root.layoutParams = marginParams

        viewBinding.root.text = text

        // The listener is attached even when onClick is null, so the row still takes taps but does
        // nothing with them.
        viewBinding.root.setOnClickListener {
            onClick?.invoke()
        }
    }

    override fun getLayout(): Int = R.layout.i_text_caption

    override fun initializeViewBinding(view: View): ITextCaptionBinding {
        return ITextCaptionBinding.bind(view)
    }
}
