/*
 * Shows a saved draft post as a list row with title, preview text and creation date. Tapping the
 * row passes the draft to draftSelected, and tapping the delete icon passes it to removeCallback.
 * Every text field goes through setText, so a field with nothing to show is hidden instead of left
 * blank.
 */
package com.alvetec.ui.adapter.post

import android.view.View
import android.widget.TextView
import com.alvetec.R
import com.alvetec.databinding.IRedesignPostDraftPreviewBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.TusGalleryContent
import com.alvetec.domain.domain.model.posts.TusTextContent
import com.alvetec.ui.utils.DateFormatter
import com.xwray.groupie.viewbinding.BindableItem

class DraftItem(
    val draft: Post,
    val draftSelected: (Post) -> Unit,
    val removeCallback: (Post) -> Unit
) : BindableItem<IRedesignPostDraftPreviewBinding>() {

    override fun initializeViewBinding(view: View): IRedesignPostDraftPreviewBinding =
        IRedesignPostDraftPreviewBinding.bind(view)

    override fun getLayout(): Int {
        return R.layout.i_redesign_post_draft_preview
    }

    override fun bind(viewHolder: IRedesignPostDraftPreviewBinding, position: Int) {
        viewHolder.apply {
            setText(tvTitle, draft.title)
            // Preview text: first text block, otherwise the file name of the first non-empty gallery
            setText(
                tvParagraph,
                draft.getAllBlocks().filterIsInstance<TusTextContent>().firstOrNull { it.text != null }?.text
                    ?: draft.getAllBlocks().filterIsInstance<TusGalleryContent>()
                        .firstOrNull { it.gallery?.data?.filterNotNull()?.isNotEmpty() == true }
                        ?.gallery?.data?.firstOrNull()?.filename
            )

            // Shows the draft's createdAt timestamp, formatted by DateFormatter for drafts.
            setText(tvDate, DateFormatter.toDraftEditedFormat(root.context, draft.createdAt))
            // Listeners are set again on every bind because Groupie reuses the views for other
            // drafts.
            ivDelete.setOnClickListener { removeCallback(draft) }

            root.setOnClickListener { draftSelected(draft) }
        }
    }

    /**
     * Null and "" both give GONE. Otherwise the view is set back to VISIBLE, which undoes a GONE
     * left by an earlier draft bound to the same view.
     */
    private fun setText(textView: TextView, text: String?) {
        if (text.isNullOrEmpty()) textView.visibility = View.GONE
        else {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }
}
