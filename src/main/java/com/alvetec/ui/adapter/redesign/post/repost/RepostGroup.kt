/*
 * Shows a reposted post inside a row by filling a nested Groupie adapter. The rows are spacers, an
 * author header, an optional title, the preview text and, when the post has images, a media
 * gallery item. Author taps go to onRepostAuthorClick, and title and text taps to
 * onRepostPostClick. Media taps go to the gallery listener. The post actions are simply skipped
 * when postActionsListener is null.
 */
package com.alvetec.ui.adapter.redesign.post.repost

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRepostBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.redesign.post.RedesignPostPreviewMediaItem
import com.alvetec.ui.adapter.redesign.post.RedesignPostPreviewTextItem
import com.alvetec.ui.adapter.redesign.post.RedesignPostPreviewTitleItem
import com.alvetec.ui.views.MotoMediaGalleryView
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.viewbinding.BindableItem

data class RepostGroup(
    val repost: Post,
    val clickListener: MotoMediaGalleryView.MediaClickListener,
    private val postActionsListener: PostActionsListener?,
) : BindableItem<IRepostBinding>() {
    /**
     * The adapter belongs to this item, not to the view. Being a body property, it takes no part
     * in the data-class equals and hashCode.
     */
    val repostAdapter = GroupieAdapter()

    override fun getLayout(): Int {
        return R.layout.i_repost
    }

    override fun initializeViewBinding(view: View): IRepostBinding {
        return IRepostBinding.bind(view)
    }

    override fun bind(viewBinding: IRepostBinding, position: Int) {
        with(repostAdapter) {
            // Each bind clears and refills the adapter, so rebinding the same item does not stack
            // duplicate rows.
            clear()
            add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
            add(RepostHeaderItem(repost, onClick = { postActionsListener?.onRepostAuthorClick(repost) }))
            // The title row and its spacer appear only when titleToShow is non-null.
            repost.titleToShow?.let {
                add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
                add(RedesignPostPreviewTitleItem(it, onClick = { postActionsListener?.onRepostPostClick(repost) }))
            }
            add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
            add(RedesignPostPreviewTextItem(repost.getPreviewText(), onClick = { postActionsListener?.onRepostPostClick(repost) }))
            if (repost.getAllImages().isNotEmpty()) {
                add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
                add(RedesignPostPreviewMediaItem(repost, clickListener))
            }
            add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        }
        viewBinding.rvRepost.adapter = repostAdapter
    }
}
