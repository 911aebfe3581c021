/*
 * Builds one YouTube block for the post editor as a Groupie section: a spacer, a preview row,
 * another spacer, and then an edit row, in that order. Both child rows report clicks back to this
 * section.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks.youtube

import com.alvetec.R
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.xwray.groupie.Section

class EditorBlockYoutubeItem(
    val youtube: YoutubePostItem,
    val onDeleteClick: (EditorBlockYoutubeItem) -> Unit,
    val onEditClick: (EditorBlockYoutubeItem) -> Unit
) : Section() {

    /**
     * The child lambdas call the private wrappers below, which hand this whole section to the
     * constructor callbacks.
     */
    val previewItem = EditorBlockYoutubeItemPreview(youtube, { onDeleteClick() })
    val previewEditItem = EditorBlockYoutubeItemEdit(youtube, { onEditClick() })

    init {
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        add(previewItem)
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        add(previewEditItem)
    }

    private fun onDeleteClick() {
        onDeleteClick.invoke(this)
    }

    private fun onEditClick() {
        onEditClick.invoke(this)
    }
}
