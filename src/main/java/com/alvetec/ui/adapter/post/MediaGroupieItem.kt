/*
 * Shows a list of post media in a MotoMediaGalleryView row. Each TusMedia is converted to
 * MotoMedia, entries that fail conversion are dropped, and the result goes to the gallery. Media
 * taps go to selectedCallback with the tapped index, and the "more" tap goes to onMoreClick.
 */
package com.alvetec.ui.adapter.post

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ItemMediaBinding
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.views.MotoMediaGalleryView
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class MediaGroupieItem(
    val media: List<TusMedia>,
    private val selectedCallback: (List<MotoMedia>, Int) -> Unit,
    private val onMoreClick: () -> Unit
) : BindableItem<ItemMediaBinding>() {

    override fun initializeViewBinding(view: View): ItemMediaBinding {
        return ItemMediaBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_media
    }

    override fun bind(viewHolder: ItemMediaBinding, position: Int) {
        // Entries whose conversion returns null are dropped. For example, three media with the
        // middle one unconvertible give a list of two, so indexes from the gallery refer to this
        // filtered list.
        val mediaList = media.mapNotNull(TusMedia::toMotoMedia)
        viewHolder.vMotoGallery.setMedia(mediaList)
        viewHolder.vMotoGallery.setMediaClickListener(
            object : MotoMediaGalleryView.MediaClickListener {
                override fun onMotoMediaClick(allMedia: List<MotoMedia>, index: Int) {
                    selectedCallback.invoke(allMedia, index)
                }
                override fun onMoreClick() {
                    // The qualified call invokes the constructor lambda; an unqualified
                    // onMoreClick() would call this listener method itself.
                    this@MediaGroupieItem.onMoreClick()
                }
            }
        )
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is MediaGroupieItem && other.media == media
    }

    /**
     * Identity uses the whole media list, the same test as content. A changed list is treated as a
     * different item, not as an update to this row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is MediaGroupieItem && other.media == media
    }
}
