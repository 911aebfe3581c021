/*
 * Carousel cell for one gallery media, bound by UUID to the media view and sized from the
 * gallery's state. Width is a fixed share of the screen width minus two default margins plus one
 * redesign_default_margin_1_4, and height follows from width by a per-state ratio. Delete, crop
 * and tap all report this item's UUID back to the owning gallery. Being a data class, it lets the
 * gallery copy items with a new galleryState.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks.gallery

import android.app.Activity
import android.view.View
import android.util.DisplayMetrics
import com.alvetec.R
import com.alvetec.databinding.IRedesignEditorBlockGalleryMediaBinding
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import java.util.UUID

data class EditorBlockGalleryImagesImageItem (
    val mediaWithStateUUID: UUID,
    val onDeleteClick: (UUID) -> Unit,
    val onCropClick: (UUID) -> Unit,
    val onMediaClick: (UUID) -> Unit,
    val galleryState: EditorBlockGalleryState,
) : BindableItem<IRedesignEditorBlockGalleryMediaBinding>() {
    override fun bind(
        viewBinding: IRedesignEditorBlockGalleryMediaBinding,
        position: Int
    ) {
        // Listeners are set on every bind, so a recycled view always acts on this item's UUID.
        viewBinding.vMedia.setMediaUUID(mediaWithStateUUID)

        viewBinding.vMedia.setDeleteListener {
            onDeleteClick.invoke(mediaWithStateUUID)
        }
        viewBinding.vMedia.setCropListener {
            onCropClick.invoke(mediaWithStateUUID)
        }
        viewBinding.vMedia.setMediaClickListener {
            onMediaClick.invoke(mediaWithStateUUID)
        }

        val marginDP: Int = viewBinding.root.resources.getDimensionPixelSize(R.dimen.redesign_default_margin)
        val marginDP_1_4: Int = viewBinding.root.resources.getDimensionPixelSize(R.dimen.redesign_default_margin_1_4)

        val displaymetrics = DisplayMetrics()
        (viewBinding.root.context as? Activity)?.windowManager?.defaultDisplay?.getMetrics(displaymetrics)
        // Example: a 1080 px wide screen with a 48 px margin and a 12 px
        // redesign_default_margin_1_4 gives 1080 - 96 + 12 = 996.
        val contentWidth = (displaymetrics.widthPixels - marginDP * 2) + marginDP_1_4

        // Item width is a share of the content width depending on how many media the gallery holds
        val imageWidth = when(galleryState) {
            EditorBlockGalleryState.ONE -> contentWidth * 1.0
            EditorBlockGalleryState.TWO -> contentWidth * 0.73
            EditorBlockGalleryState.THREE -> contentWidth * 0.42
            EditorBlockGalleryState.FOUR_AND_MORE -> contentWidth * 0.29
        }.toInt()

        // Continuing the example, TWO gives width 727 (996 × 0.73 truncated) and height 727 × 16 /
        // 24 = 484 after integer division; FOUR_AND_MORE cells are square.
        val imageHeight = when(galleryState) {
            EditorBlockGalleryState.ONE -> imageWidth * 200 / 328
            EditorBlockGalleryState.TWO -> imageWidth * 16 / 24
            EditorBlockGalleryState.THREE -> imageWidth * 12 / 14
            EditorBlockGalleryState.FOUR_AND_MORE -> imageWidth * 1
        }.toInt()

        val fullWidth = imageWidth + marginDP * 2

        val layoutParams = viewBinding.vMedia.layoutParams.also {
            it.height = imageHeight
            it.width = imageWidth
        }

        // Assigning the params back makes the view lay out again at the new size.
        viewBinding.vMedia.layoutParams = layoutParams
    }

    override fun unbind(viewHolder: GroupieViewHolder<IRedesignEditorBlockGalleryMediaBinding>) {
        super.unbind(viewHolder)
    }

    override fun getLayout(): Int {
        return R.layout.i_redesign_editor_block_gallery_media
    }

    override fun initializeViewBinding(view: View): IRedesignEditorBlockGalleryMediaBinding {
        return IRedesignEditorBlockGalleryMediaBinding.bind(view)
    }
}
