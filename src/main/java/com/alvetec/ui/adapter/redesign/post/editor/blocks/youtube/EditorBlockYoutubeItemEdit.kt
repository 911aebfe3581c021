/*
 * Edit row of a YouTube block, showing the video's title and URL beside an edit icon that runs the
 * given callback.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks.youtube

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignPostEditorBlockYoutubeEditBinding
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.xwray.groupie.viewbinding.BindableItem

class EditorBlockYoutubeItemEdit(
    val youtubePostItem: YoutubePostItem,
    val onEditClick: (() -> Unit)?
) : BindableItem<IRedesignPostEditorBlockYoutubeEditBinding>() {

    override fun getLayout(): Int {
        return R.layout.i_redesign_post_editor_block_youtube_edit
    }

    override fun initializeViewBinding(view: View): IRedesignPostEditorBlockYoutubeEditBinding {
        return IRedesignPostEditorBlockYoutubeEditBinding.bind(view)
    }

    /**
     * Groupie may call this again for a recycled view, so the texts and listener are set every
     * time. The edit listener is attached even when the callback is null; the tap then does
     * nothing.
     */
    override fun bind(viewBinding: IRedesignPostEditorBlockYoutubeEditBinding, position: Int) {
        with(viewBinding) {
            tvTitle.text = youtubePostItem.title
            tvLink.text = youtubePostItem.url
            ivEdit.setOnClickListener {
                onEditClick?.invoke()
            }
        }
    }
}
