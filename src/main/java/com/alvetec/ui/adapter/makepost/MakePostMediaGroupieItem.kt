/*
 * Binds one selected media entry in the post composer gallery to a rounded preview with delete and
 * crop controls. The crop control shows only for images, and the logo only for YouTube media. Both
 * buttons hand the held MediaModel back through the constructor callbacks. Identity and content
 * comparisons both come down to equality of the media model.
 */
package com.alvetec.ui.adapter.makepost

import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.ItemMakePostGalleryItemBinding
import com.alvetec.domain.domain.model.media.MediaType
import com.alvetec.presentation.utils.makepost.models.MediaModel
import com.alvetec.ui.utils.extensions.setImageRounding
import com.alvetec.ui.utils.extensions.visible
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import android.view.View

class MakePostMediaGroupieItem(
    val media: MediaModel,
    private val removeItemCallback: (media: MediaModel) -> Unit,
    private val cropCallback: (media: MediaModel) -> Unit
) : BindableItem<ItemMakePostGalleryItemBinding>() {
    override fun initializeViewBinding(view: View): ItemMakePostGalleryItemBinding {
        return ItemMakePostGalleryItemBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.item_make_post_gallery_item

    override fun bind(viewHolder: ItemMakePostGalleryItemBinding, position: Int) = with(viewHolder) {

        ivPlay.visible(false)
        ivCrop.visible(media.type == MediaType.IMAGE)
        ivYoutubeLogo.visible(media.type == MediaType.YOUTUBE)

        btnDeleteImage.setOnClickListener { removeItemCallback(media) }
        ivCrop.setOnClickListener { cropCallback(media) }

        ivMedia.setImageRounding(
            media.url,
            R.dimen.make_post_gallery_preview_round_radius,
            false,
            ivPlay.isVisible,
        )
    }

    /**
     * Content equality reuses identity, so the item is rebound only when the media model itself
     * differs.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean = isSameAs(other)

    override fun isSameAs(other: Item<*>): Boolean =
        (other is MakePostMediaGroupieItem && media == other.media)
}
