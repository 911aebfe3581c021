/*
 * Shows one line of text above a divider and runs onClick whenever the row is tapped.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ITextWithDividerBinding
import com.xwray.groupie.viewbinding.BindableItem

data class TextBodyWithDividerItem(
    val text: String,
    val payload: Any?,
    val onClick: () -> Unit
) : BindableItem<ITextWithDividerBinding>() {
    override fun getLayout(): Int = R.layout.i_text_with_divider

    override fun bind(viewBinding: ITextWithDividerBinding, position: Int) {
        viewBinding.root.setOnClickListener {
            onClick()
        }
        viewBinding.text.text = text
    }

    override fun initializeViewBinding(view: View): ITextWithDividerBinding =
        ITextWithDividerBinding.bind(view)
}
