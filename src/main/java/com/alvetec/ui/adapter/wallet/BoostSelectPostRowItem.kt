/*
 * Shows one post as a full-width, selectable list row with a title, a snippet, a date, a thumbnail
 * and a radio button. The bind step picks the text and the thumbnail through fallback chains. The
 * radio button shows the caller's selected flag, and a tap only hands the post to onClick, so a
 * changed selection needs a new item with the new flag.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IBoostSelectPostRowBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.utils.DateFormatter
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class BoostSelectPostRowItem(
    private val post: Post,
    private val selected: Boolean,
    private val onClick: (Post) -> Unit
) : BindableItem<IBoostSelectPostRowBinding>() {

    override fun bind(viewBinding: IBoostSelectPostRowBinding, position: Int) {
        // The title is the first non-blank value of titleToShow, announce and generatedAnnounce.
        // The slug is used as is, even when blank. For example, a blank titleToShow and an
        // announce of "Hi" give "Hi".
        val title = post.titleToShow?.takeIf { it.isNotBlank() }
            ?: post.announce?.takeIf { it.isNotBlank() }
            ?: post.generatedAnnounce?.takeIf { it.isNotBlank() }
            ?: post.slug
        // The snippet can repeat the title when both come from announce. The empty-string fallback
        // hides the snippet view two lines below.
        val snippet = post.announce?.takeIf { it.isNotBlank() }
            ?: post.generatedAnnounce?.takeIf { it.isNotBlank() }
            ?: post.getPreviewText().takeIf { it.isNotBlank() }
            ?: ""
        viewBinding.tvTitle.text = title
        viewBinding.tvSnippet.text = snippet
        viewBinding.tvSnippet.isVisible = snippet.isNotBlank()
        viewBinding.tvDate.text = DateFormatter.toDefaultFormat(viewBinding.root.context, post.createdAt)
        val firstMedia = post.getAllMotoMedia().firstOrNull()
        // The first media decides the thumbnail. If that media is neither an Image nor a Video, or
        // there is none, the short media is tried instead.
        val tusForThumb = when (firstMedia) {
            is MotoMedia.Image -> firstMedia.tusMedia
            is MotoMedia.Video -> firstMedia.tusMedia
            else -> post.getShortMedia()
        }
        viewBinding.ivThumb.isVisible = tusForThumb != null
        if (tusForThumb != null) {
            viewBinding.ivThumb.setImage(tusForThumb)
        } else {
            // Clearing the drawable stops a reused view from keeping the previous post's picture.
            viewBinding.ivThumb.setImageDrawable(null)
        }
        viewBinding.rbSelected.isChecked = selected
        viewBinding.root.setOnClickListener { onClick(post) }
    }

    override fun getLayout(): Int = R.layout.i_boost_select_post_row

    override fun initializeViewBinding(view: View): IBoostSelectPostRowBinding {
        return IBoostSelectPostRowBinding.bind(view)
    }

    override fun getId(): Long = post.id.toLong()

    /**
     * Returning the full span count makes this row take a whole line of the grid.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    /**
     * Only id and selected are compared, so a changed title, snippet or media under the same id
     * and flag counts as unchanged content.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is BoostSelectPostRowItem && other.post.id == post.id && other.selected == selected
    }
}
