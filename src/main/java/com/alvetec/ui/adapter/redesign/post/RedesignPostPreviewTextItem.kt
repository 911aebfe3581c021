/*
 * Shows post text as a clickable Groupie preview item with configurable side margins and a "see
 * more" label for longer text.
 */
package com.alvetec.ui.adapter.redesign.post

import android.view.View
import android.view.ViewGroup

import androidx.core.view.OneShotPreDrawListener

import com.alvetec.R
import com.alvetec.databinding.IRedesignPostPreviewTextBinding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignPostPreviewTextItem(
    val text: String,
    val horizontalMargin: Int = R.dimen.redesign_default_margin_2_4,
    private val onClick: () -> Unit,
) : BindableItem<IRedesignPostPreviewTextBinding>() {

    override fun bind(viewBinding: IRedesignPostPreviewTextBinding, position: Int) {
        val params = viewBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        // The margin argument is a dimension resource id, converted to pixels here.
        val margin = viewBinding.root.resources.getDimensionPixelSize(horizontalMargin)
        params.setMargins(margin,0,margin,0)
        viewBinding.root.layoutParams = params
        viewBinding.tvText.text = text
        // Line count is only known after layout, so this check waits for the next pre-draw pass.
        // For example, three lines show the label, while two hide it.
        OneShotPreDrawListener.add(viewBinding.tvText) {
            viewBinding.tvSeeMore.visibility = if (viewBinding.tvText.lineCount > 2) View.VISIBLE else View.GONE
        }
        // The whole row, not just the label, triggers onClick.
        viewBinding.root.setOnClickListener {
            onClick()
        }
    }

    override fun getLayout(): Int = R.layout.i_redesign_post_preview_text

    override fun initializeViewBinding(view: View): IRedesignPostPreviewTextBinding = IRedesignPostPreviewTextBinding.bind(view)
}
