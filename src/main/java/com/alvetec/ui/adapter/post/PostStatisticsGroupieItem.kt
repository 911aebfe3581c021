/*
 * Shows a post's creation date, comment and repost counts and like state, and sends like, share
 * and comments taps to the lambdas passed in. bind reads both the post and two temporary flags.
 * increaseCommentsCountTmp and increaseRepostCountTmp each set a flag and call notifyChanged, so
 * the row is redrawn with the count one higher without needing a new Post. The diff checks match
 * rows by post id and compare the post plus both flags as content.
 */
package com.alvetec.ui.adapter.post

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import com.alvetec.R
import com.alvetec.databinding.ItemPostStatisticsBinding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.fragment.redesign.post.PostManager
import com.alvetec.ui.utils.DateFormatter
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

data class PostStatisticsGroupieItem(
    var post: Post,
    val upvoteCallback: () -> Unit,
    val downvoteCallback: () -> Unit,
    val shareCallback: () -> Unit,
    var needToAddTmpComment: Boolean = false,
    var needToAddTmpRepost: Boolean = false,
    val needToAddDivider: Boolean = false,
    val onCommentsClick: (() -> Unit)? = null
) : BindableItem<ItemPostStatisticsBinding>() {

    override fun initializeViewBinding(view: View) = ItemPostStatisticsBinding.bind(view)

    override fun getLayout() = R.layout.item_post_statistics

    override fun bind(viewHolder: ItemPostStatisticsBinding, position: Int) {
        with(viewHolder) {
            layoutPostCounters.tvCreateDate.text =
                DateFormatter.toDefaultFormat(root.context, post.createdAt)

            // While needToAddTmpComment is set, one is added to the stored count; for example, 4
            // comments display as "5".
            processCount(
                tv = layoutPostCounters.tvCommentsCount,
                count = post.statistics.comments + if (needToAddTmpComment) 1 else 0
            )

            processCount(
                tv = layoutPostCounters.tvRepostsCount,
                count = post.statistics.reposts + if (needToAddTmpRepost) 1 else 0
            )

            PostManager.processLike(
                ivLike = layoutPostCounters.layoutVote.ivLike,
                isLiked = post.hasLike,
                tvLikesCount = layoutPostCounters.layoutVote.tvLikesCount,
                likesCount = post.statistics.rating
            )

            layoutPostCounters.layoutVote.ivLike.setOnClickListener { upvoteCallback() }
            layoutPostCounters.ibComments.isClickable = onCommentsClick != null
            // When onCommentsClick is null, a null listener is set, which clears any handler left
            // on a recycled view from an earlier bind.
            layoutPostCounters.ibComments.setOnClickListener(
                onCommentsClick?.let { click ->
                    View.OnClickListener { click() }
                }
            )
            layoutPostCounters.ibShare.setOnClickListener { shareCallback() }

            // Only this flag decides whether the divider shows; hasSameContentAs does not compare
            // it.
            commentDivider.isVisible = needToAddDivider
        }
    }

    private fun processCount(tv: TextView, count: Int) {
        tv.text = count.toString()
        tv.isVisible = true
    }

    /**
     * Both temporary flags are compared, so a flag change made by the increase methods counts as
     * changed content and the row is rebound.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is PostStatisticsGroupieItem && other.post == this.post
                && other.needToAddTmpComment == this.needToAddTmpComment
                && other.needToAddTmpRepost == this.needToAddTmpRepost

    /**
     * Rows are matched by post id only, so an updated Post with the same id is treated as the same
     * row with new content.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other is PostStatisticsGroupieItem && other.post.id == this.post.id

    /**
     * This sets the flag rather than adding to it, so calling it more than once still adds exactly
     * one to the displayed count.
     */
    fun increaseCommentsCountTmp() {
        needToAddTmpComment = true

        notifyChanged()
    }

    fun increaseRepostCountTmp() {
        needToAddTmpRepost = true

        notifyChanged()
    }
}
