/*
 * Binds a footline-11 text row. It resolves horizontalMargin as a dimension resource, applies it
 * to both sides, sets the text and forwards taps to the optional callback.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import android.view.ViewGroup
import com.alvetec.R
import com.alvetec.databinding.ITextFootline11Binding
import com.xwray.groupie.viewbinding.BindableItem

class TextFootLine11Item(
    val text: String,
    val horizontalMargin: Int = R.dimen.redesign_default_margin,
    private val onClick: (() -> Unit)? = null
) :
    BindableItem<ITextFootline11Binding>() {

    override fun bind(viewBinding: ITextFootline11Binding, position: Int) {
        // This fails with ClassCastException if the root's layout params are not
        // MarginLayoutParams.
        val marginParams = viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        val margin = viewBinding.root.resources.getDimensionPixelSize(horizontalMargin)
        // The same pixel value goes left and right, and top and bottom are cleared to 0, so
        // margins left by an earlier binding are overwritten.
        marginParams.setMargins(margin, 0, margin, 0)
        viewBinding.root.layoutParams = marginParams

        viewBinding.root.text = text

        // A null onClick still leaves a listener in place, so the root stays clickable with no
        // effect.
        viewBinding.root.setOnClickListener {
            onClick?.invoke()
        }
    }

    override fun getLayout(): Int = R.layout.i_text_footline_11

    override fun initializeViewBinding(view: View): ITextFootline11Binding {
        return ITextFootline11Binding.bind(view)
    }
}
