/*
 * Groupie row that shows one tag as "#name" with its post count, reports taps on the row with that
 * tag, and shows its divider only when hasDivider is set.
 */
package com.alvetec.ui.adapter.redesign.post.editor

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IRedesignTagSelectBinding
import com.alvetec.domain.domain.model.tags.Tag
import com.xwray.groupie.viewbinding.BindableItem

class RedesignPostTagSelectItem(
    val tag: Tag,
    val onClick: (Tag) -> Unit,
    val hasDivider: Boolean
) : BindableItem<IRedesignTagSelectBinding>() {
    override fun bind(viewBinding: IRedesignTagSelectBinding, position: Int) {
        // The listener is set again on each bind, so a recycled row always reports this item's
        // tag.
        viewBinding.root.setOnClickListener { onClick.invoke(tag) }
        viewBinding.tvTag.text = "#${tag.name}"
        viewBinding.tvCount.text = "Posts: ${tag.postsCount}"
        viewBinding.vDivider.isVisible = hasDivider
    }

    override fun getLayout(): Int = R.layout.i_redesign_tag_select

    override fun initializeViewBinding(view: View): IRedesignTagSelectBinding {
        return IRedesignTagSelectBinding.bind(view)
    }
}
