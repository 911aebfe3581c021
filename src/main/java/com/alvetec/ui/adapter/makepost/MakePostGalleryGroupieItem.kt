/*
 * Shows one gallery block from the post editor as a horizontally scrolling list of media items in
 * a nested adapter. Each bind clears that adapter and refills it from the current block. Media
 * taps, deletes and crop requests are passed up with this item's id. Deleting also replaces the
 * block with a copy that lacks the removed media.
 */
package com.alvetec.ui.adapter.makepost

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvetec.R
import com.alvetec.databinding.ItemMakePostGalleryBinding
import com.alvetec.presentation.utils.makepost.models.GalleryBlock
import com.alvetec.presentation.utils.makepost.models.MediaModel
import com.alvetec.ui.utils.extensions.visible
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class MakePostGalleryGroupieItem(
    id: Int,
    var block: GalleryBlock,
    private val deleteCallback: (itemPosition: Int, mediaModel: MediaModel) -> Unit,
    private val clickCallback: (galleryBlock: GalleryBlock, clickedPosition: Int) -> Unit,
    private val cropCallback: (position: Int, media: MediaModel) -> Unit,
    private val showDurationHint: Boolean = false,
) : BindableItem<ItemMakePostGalleryBinding>(id.toLong()) {

    /**
     * One nested adapter per item instance, reused across binds; the position passed to the click
     * callback is the tapped media's index in this adapter.
     */
    val adapter = GroupieAdapter().apply {
        setOnItemClickListener { item, _ ->
            if (item is MakePostMediaGroupieItem) {
                val position = getAdapterPosition(item)
                clickCallback.invoke(block, position)
            }
        }
    }

    override fun initializeViewBinding(view: View): ItemMakePostGalleryBinding =
        ItemMakePostGalleryBinding.bind(view)

    override fun getLayout(): Int = R.layout.item_make_post_gallery

    /**
     * Clearing first and then updating rebuilds the inner list from the block, so a recycled view
     * never shows media from another block.
     */
    override fun bind(viewHolder: ItemMakePostGalleryBinding, position: Int) {
        adapter.clear()
        updateGalleryItems(block)
        viewHolder.rvMedia.layoutManager = LinearLayoutManager(viewHolder.root.context, LinearLayoutManager.HORIZONTAL, false)
        viewHolder.rvMedia.adapter = adapter

        viewHolder.tvCutVideoHint.visible(showDurationHint)
    }

    private fun updateGalleryItems(block: GalleryBlock) {
        adapter.update(block.gallery.map { model ->
            MakePostMediaGroupieItem(
                model,
                ::removeMediaItem,
                ::mediaEditClicked,
            )
        })
    }

    /**
     * Removes the first gallery entry equal to the model, rebuilds the inner list, and then
     * reports this item's id, not the media index, to the owner.
     */
    private fun removeMediaItem(mediaModel: MediaModel) {
        val index = block.gallery.indexOf(mediaModel)
        block = block.copy(gallery = block.gallery.toMutableList().also { it.removeAt(index) })
        updateGalleryItems(block)
        deleteCallback(
            id.toInt(),
            mediaModel,
        )
    }

    private fun mediaEditClicked(mediaModel: MediaModel) {
        cropCallback(
            id.toInt(),
            mediaModel,
        )
    }

    /**
     * Both checks compare whole blocks, so two items with equal blocks count as the same item with
     * the same content whatever their ids, and a changed block counts as a different item.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return isSameAs(other)
    }
    override fun isSameAs(other: Item<*>): Boolean {
        return other is MakePostGalleryGroupieItem && block == other.block
    }
}
