/*
 * Displays one tag as a clickable chip whose text is the tag prefixed with a hash sign, so
 * "travel" shows as "#travel", and passes the bare tag string to onTagClick when tapped.
 */
package com.alvetec.ui.adapter.post

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignPostPreviewTagBinding
import com.xwray.groupie.viewbinding.BindableItem

data class PostPreviewTagItem(
    val tag: String,
    val onTagClick: (String) -> Unit
) : BindableItem<IRedesignPostPreviewTagBinding>() {
    override fun getLayout(): Int {
        return R.layout.i_redesign_post_preview_tag
    }

    override fun bind(viewBinding: IRedesignPostPreviewTagBinding, position: Int) {
        viewBinding.root.text = "#$tag"

        viewBinding.root.setOnClickListener {
            onTagClick(tag)
        }

    }

    override fun initializeViewBinding(view: View): IRedesignPostPreviewTagBinding {
        return IRedesignPostPreviewTagBinding.bind(view)
    }
}
