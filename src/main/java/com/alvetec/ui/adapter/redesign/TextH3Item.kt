/*
 * Binds an H3 heading row: it applies the margin dimension resource to both sides, sets the string
 * and forwards taps to an optional callback.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import android.view.ViewGroup
import com.alvetec.R
import com.alvetec.databinding.ITextH3Binding
import com.xwray.groupie.viewbinding.BindableItem

class TextH3Item(
    val text: String,
    val horizontalMargin: Int = R.dimen.redesign_default_margin,
    private val onClick: (() -> Unit)? = null
) : BindableItem<ITextH3Binding>() {

    override fun bind(viewBinding: ITextH3Binding, position: Int) {
        // The root must have MarginLayoutParams, or this cast throws.
        val marginParams = viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        val margin = viewBinding.root.resources.getDimensionPixelSize(horizontalMargin)
        // Top and bottom are set to 0, which drops any vertical margins from the layout file.
        marginParams.setMargins(margin, 0, margin, 0)
        viewBinding.root.layoutParams = marginParams

        viewBinding.root.text = text
        // The root gets a listener even when onClick is null, so taps are consumed without effect.
        viewBinding.root.setOnClickListener {
            onClick?.invoke()
        }
    }

    override fun getLayout(): Int = R.layout.i_text_h3

    override fun initializeViewBinding(view: View): ITextH3Binding {
        return ITextH3Binding.bind(view)
    }
}
