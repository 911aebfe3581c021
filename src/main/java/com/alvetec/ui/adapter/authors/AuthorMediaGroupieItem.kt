/*
 * Groupie row showing one media thumbnail, with a video overlay group shown for video media and an
 * optional tap callback on the thumbnail.
 */
package com.alvetec.ui.adapter.authors

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemMediaListItemBinding
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.utils.extensions.gone
import com.alvetec.ui.utils.extensions.setImage
import com.alvetec.ui.utils.extensions.visible
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class AuthorMediaGroupieItem(
    val media: TusMedia,
    val onClickListener: (() -> Unit)? = null
) : BindableItem<ItemMediaListItemBinding>() {

    override fun initializeViewBinding(view: View): ItemMediaListItemBinding {
        return ItemMediaListItemBinding.bind(view)
    }

    override fun unbind(viewHolder: GroupieViewHolder<ItemMediaListItemBinding>) {
        super.unbind(viewHolder)
        // Rows are recycled and bind only ever shows videoGroup, so hiding it here keeps a video
        // overlay from staying on a later non-video row.
        viewHolder.binding.videoGroup.gone()
    }

    override fun bind(viewHolder: ItemMediaListItemBinding, position: Int) {
        viewHolder.ivMediaThumbnail.setImage(media)
        // A null media_type counts as not video.
        if (media.media_type?.isVideo == true) {
            viewHolder.videoGroup.visible()
        }
        viewHolder.ivMediaThumbnail.setOnClickListener {
            // Calling through ?. makes the tap do nothing when no listener was given.
            onClickListener?.invoke()
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_media_list_item
    }

}
