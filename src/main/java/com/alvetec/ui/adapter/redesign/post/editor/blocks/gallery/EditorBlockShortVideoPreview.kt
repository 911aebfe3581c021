/*
 * Binds one video preview row in a Groupie list. It hands the UUID and callbacks to the media view
 * and sets that view's aspect ratio from the local video's orientation. Changing the video means
 * building a new item, because every field is fixed at construction.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks.gallery

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvetec.R
import com.alvetec.databinding.IRedesignPostEditorBlockGalleryVideoBinding
import com.alvetec.ui.activity.picker.media.VideoDto
import com.xwray.groupie.viewbinding.BindableItem
import java.util.UUID

class EditorBlockShortVideoPreview(
    val videoUUID: UUID,
    val localVideoDto: VideoDto,
    val onDeleteClick: (() -> Unit)?,
    val onMediaClick: (() -> Unit)?,
) : BindableItem<IRedesignPostEditorBlockGalleryVideoBinding>() {
    override fun getLayout() = R.layout.i_redesign_post_editor_block_gallery_video

    override fun initializeViewBinding(view: View) = IRedesignPostEditorBlockGalleryVideoBinding.bind(view)

    /**
     * Throws IllegalStateException through error when vMedia's layout params are not
     * ConstraintLayout params, because the ratio can only be set on those.
     */
    override fun bind(viewBinding: IRedesignPostEditorBlockGalleryVideoBinding, position: Int) {
        viewBinding.vMedia.setMediaUUID(videoUUID)
        viewBinding.vMedia.setDeleteListener(onDeleteClick)
        (viewBinding.vMedia.layoutParams as? ConstraintLayout.LayoutParams)?.let { layoutParams ->
            layoutParams.dimensionRatio = if (localVideoDto.isVertical) "32:40" else "31:18"
            // Vertical videos get a 32:40 width-to-height box and others get 31:18, and
            // reassigning layoutParams makes the view apply the new ratio.
            viewBinding.vMedia.layoutParams = layoutParams
        } ?: error("Layout error MediaView parent is not Constraint layout")
        // Wrapping the callback in a lambda means a null onMediaClick turns clicks into a no-op.
        viewBinding.vMedia.setMediaClickListener { onMediaClick?.invoke() }
    }
}
