/*
 * Binds a text paragraph into a Groupie list row, with a see-more control that is shown only when
 * the text runs past four lines. Clicks on that control go to the callback given by the caller.
 * The line count is read only after layout, so both visibility changes happen in a pre-draw
 * callback instead of right after the text is set.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import androidx.core.view.doOnPreDraw
import com.alvetec.R
import com.alvetec.databinding.ITextParagraphWithSeeMoreBinding
import com.xwray.groupie.viewbinding.BindableItem

data class TextBodyWithSeeMoreItem(
    val text: String,
    val onSeeMoreClick: () -> Unit
) : BindableItem<ITextParagraphWithSeeMoreBinding>() {

    /**
     * The click handler is set on every bind, so a recycled row always calls the callback of the
     * item bound to it last.
     */
    override fun bind(viewBinding: ITextParagraphWithSeeMoreBinding, position: Int) {
        viewBinding.tvSeeMore.setOnClickListener {
            onSeeMoreClick()
        }

        viewBinding.text.text = text

        // lineCount is still 0 before layout, so the check waits for the next pre-draw pass. For
        // example, 5 lines shows the control and 4 lines hides it.
        viewBinding.text.doOnPreDraw {
            viewBinding.tvSeeMore.visibility =
                if (viewBinding.text.lineCount > 4) View.VISIBLE else View.GONE
            // The background view uses the same condition, so it is shown and hidden together with
            // the see-more text.
            viewBinding.tvSeeMoreBg.visibility =
                if (viewBinding.text.lineCount > 4) View.VISIBLE else View.GONE
        }
    }

    override fun getLayout(): Int =
        R.layout.i_text_paragraph_with_see_more

    override fun initializeViewBinding(view: View) =
        ITextParagraphWithSeeMoreBinding.bind(view)
}
