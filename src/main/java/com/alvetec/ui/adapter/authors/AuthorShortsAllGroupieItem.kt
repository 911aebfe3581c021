/*
 * Groupie item for one short post. bind shows the post's short media as the thumbnail and its full
 * text, and a thumbnail tap invokes the optional callback, which does nothing when none was given.
 */
package com.alvetec.ui.adapter.authors

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemShortsAllItemBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

class AuthorShortsAllGroupieItem(
    val short: Post,
    val onClickListener: (() -> Unit)? = null
) : BindableItem<ItemShortsAllItemBinding>() {

    override fun initializeViewBinding(view: View): ItemShortsAllItemBinding {
        return ItemShortsAllItemBinding.bind(view)
    }

    override fun bind(viewHolder: ItemShortsAllItemBinding, position: Int) {
        viewHolder.apply {
            ivMediaThumbnail.setImage(short.getShortMedia())
            // The listener sits on the thumbnail only, so taps on the text do not fire the
            // callback.
            ivMediaThumbnail.setOnClickListener {
                onClickListener?.invoke()
            }
            tvText.text =  short.getFullText()
        }
    }

    override fun getLayout(): Int = R.layout.item_shorts_all_item
}
