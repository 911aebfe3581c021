/*
 * Preview row of a YouTube block. It shows the cover image and the duration text. It also shows a
 * delete icon, but only when a delete callback is given. A tap on the whole row runs an optional
 * preview callback. The editor passes only a delete callback, so there the row itself takes no tap
 * action.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks.youtube

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IRedesignPostEditorBlockYoutubePreviewBinding
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class EditorBlockYoutubeItemPreview(
    val youtubePostItem: YoutubePostItem,
    val onDeleteClick: (() -> Unit)?,
    val onPreviewClick: (() -> Unit)? = null
) : BindableItem<IRedesignPostEditorBlockYoutubePreviewBinding>() {

    override fun getLayout(): Int {
        return R.layout.i_redesign_post_editor_block_youtube_preview
    }

    override fun initializeViewBinding(view: View): IRedesignPostEditorBlockYoutubePreviewBinding {
        return IRedesignPostEditorBlockYoutubePreviewBinding.bind(view)
    }

    override fun bind(viewBinding: IRedesignPostEditorBlockYoutubePreviewBinding, position: Int) {
        with(viewBinding) {
            ivImage.setImage(youtubePostItem.cover)
            youtubePostItem.duration.toDuration(DurationUnit.SECONDS)
            tvVideoLength.text = youtubePostItem.getDurationString()
            // With a null delete callback the icon is hidden, so the listener set next can never
            // fire.
            ivDelete.isVisible = onDeleteClick != null
            ivDelete.setOnClickListener {
                onDeleteClick?.invoke()
            }
            // The root listener is set or cleared on every bind. This stops a recycled view from
            // keeping the preview action of an item bound to it earlier.
            if (onPreviewClick != null) {
                root.setOnClickListener {
                    onPreviewClick.invoke()
                }
            } else {
                root.setOnClickListener(null)
            }
        }
    }
}
