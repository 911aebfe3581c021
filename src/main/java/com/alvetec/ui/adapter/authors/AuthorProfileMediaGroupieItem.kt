/*
 * Groupie row that binds one media item as a preview image. It sets no click handling itself, so
 * taps reach whichever adapter listener hosts it, such as the one in AuthorMediaListGroupieItem.
 */
package com.alvetec.ui.adapter.authors

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemAuthorMediaBinding
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

class AuthorProfileMediaGroupieItem(
    val media: TusMedia,
) : BindableItem<ItemAuthorMediaBinding>() {

    override fun initializeViewBinding(view: View): ItemAuthorMediaBinding {
        return ItemAuthorMediaBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_author_media
    }

    override fun bind(viewHolder: ItemAuthorMediaBinding, position: Int) {
        viewHolder.ivPreview.setImage(media)
    }

}
