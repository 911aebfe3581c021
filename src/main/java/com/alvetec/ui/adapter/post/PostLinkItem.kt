/*
 * Shows a single link as a card row: bind fills title, description and URL, loads the logo through
 * setImage from the URL itself, hides the close button, and makes a tap on the row open the URL.
 */
package com.alvetec.ui.adapter.post

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.ItemPostLinkBinding
import com.alvetec.domain.domain.model.posts.Link
import com.alvetec.ui.utils.extensions.openLink
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

data class PostLinkItem(
    val link: Link,
    private val listener: PostActionsListener?
) : BindableItem<ItemPostLinkBinding>() {

    override fun bind(viewBinding: ItemPostLinkBinding, position: Int) {
        viewBinding.root.setOnClickListener {
            // The URL is read from link at tap time and opened through the row view's context,
            // like the inline link card in PostItem.
            viewBinding.root.context.openLink(link.url)
        }
        viewBinding.iLink.tvTitle.text = link.title
        viewBinding.iLink.tvSubtitle.text = link.description
        viewBinding.iLink.tvUrl.text = link.url
        viewBinding.iLink.ivLogo.setImage(link.url)
        viewBinding.iLink.ivClose.isVisible = false
    }

    override fun getLayout(): Int {
        return R.layout.item_post_link
    }

    override fun initializeViewBinding(view: View): ItemPostLinkBinding {
        return ItemPostLinkBinding.bind(view)
    }
}
