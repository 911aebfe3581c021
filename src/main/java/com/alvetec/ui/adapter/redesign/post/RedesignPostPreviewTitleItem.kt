/*
 * Renders a clickable title row in a Groupie list, applying equal left and right margins from a
 * dimension resource and forwarding taps to the supplied callback.
 */
package com.alvetec.ui.adapter.redesign.post

import android.view.View
import android.view.ViewGroup
import com.alvetec.R
import com.alvetec.databinding.IRedesignPostPreviewTitleBinding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignPostPreviewTitleItem(
    val text: String,
    val horizontalMargin: Int = R.dimen.redesign_default_margin_2_4,
    private val onClick: () -> Unit
) : BindableItem<IRedesignPostPreviewTitleBinding>() {

    override fun getLayout(): Int {
        return R.layout.i_redesign_post_preview_title
    }

    override fun initializeViewBinding(view: View): IRedesignPostPreviewTitleBinding {
        return IRedesignPostPreviewTitleBinding.bind(view)
    }

    override fun bind(viewBinding: IRedesignPostPreviewTitleBinding, position: Int) {
        with(viewBinding) {
            // The cast assumes the parent layout gives margin params; horizontalMargin is a
            // dimension resource id, converted to pixels here, and vertical margins are reset to
            // zero.
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            val margin = root.resources.getDimensionPixelSize(horizontalMargin)
            params.setMargins(margin, 0, margin, 0)
            root.layoutParams = params
            root.text = text
            root.setOnClickListener { onClick() }
        }
    }
}
