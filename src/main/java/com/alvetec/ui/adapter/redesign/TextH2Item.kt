/*
 * Binds an H2 heading row with a configurable margin, alignment, colour and optional click. It
 * accepts a CharSequence, so styled text can be passed in. Alignment is applied twice:
 * textAlignment is set directly, and a matching gravity is derived from it, so the two settings
 * never disagree on the same view.
 */
package com.alvetec.ui.adapter.redesign

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.alvetec.databinding.ITextH2Binding
import com.xwray.groupie.viewbinding.BindableItem

class TextH2Item(
    val text: CharSequence,
    val horizontalMargin: Int = R.dimen.redesign_default_margin,
    val textAlignment: Int = View.TEXT_ALIGNMENT_TEXT_START,
    val textColorResId: Int = R.color.colorTextPrimary,
    private val onClick: (() -> Unit)? = null
) : BindableItem<ITextH2Binding>() {

    override fun bind(viewBinding: ITextH2Binding, position: Int) {
        // The cast throws if the root's layout params carry no margins.
        val marginParams = viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        // This is a dimension resource id converted to pixels and used for both horizontal sides.
        val margin = viewBinding.root.resources.getDimensionPixelSize(horizontalMargin)
        marginParams.setMargins(margin, 0, margin, 0)
        viewBinding.root.layoutParams = marginParams

        viewBinding.root.text = text
        viewBinding.root.textAlignment = textAlignment
        // This maps the alignment constant to a horizontal gravity: CENTER gives
        // CENTER_HORIZONTAL, and both END variants give END. VIEW_START, GRAVITY, INHERIT and any
        // other value fall back to START.
        viewBinding.root.gravity = when (textAlignment) {
            View.TEXT_ALIGNMENT_TEXT_END -> Gravity.END
            View.TEXT_ALIGNMENT_CENTER -> Gravity.CENTER_HORIZONTAL
            View.TEXT_ALIGNMENT_TEXT_START -> Gravity.START
            View.TEXT_ALIGNMENT_VIEW_END -> Gravity.END
            else -> Gravity.START
        }

        // The listener is attached even with a null onClick, which makes the root clickable but
        // inert.
        viewBinding.root.setOnClickListener {
            onClick?.invoke()
        }

        // textColorResId is a colour resource id, resolved against the view's context on each
        // bind.
        viewBinding.root.setTextColor(
            ContextCompat.getColor(
                viewBinding.root.context,
                textColorResId
            )
        )
    }

    override fun getLayout(): Int = R.layout.i_text_h2

    override fun initializeViewBinding(view: View): ITextH2Binding =
        ITextH2Binding.bind(view)

}
