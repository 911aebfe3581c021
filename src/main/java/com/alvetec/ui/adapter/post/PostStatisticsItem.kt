/*
 * Shows the same post counters, date and like state as the Groupie statistics row, but reports
 * every tap, together with the bound post, to a nullable PostActionsListener. bind shows the
 * counts exactly as stored in post.statistics, with no temporary increments. A tap on the row
 * itself also reports onPostClicked.
 */
package com.alvetec.ui.adapter.post

import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import com.alvetec.R
import com.alvetec.databinding.ItemPostStatisticsV2Binding
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.fragment.redesign.post.PostManager
import com.alvetec.ui.utils.DateFormatter
import com.xwray.groupie.viewbinding.BindableItem

data class PostStatisticsItem(
    var post: Post,
    private val listener: PostActionsListener?
) : BindableItem<ItemPostStatisticsV2Binding>() {

    private fun processCount(tv: TextView, count: Int) {
        tv.text = count.toString()
        tv.isVisible = true
    }

    /**
     * Each bind rewrites every text and listener, so a recycled view keeps nothing from the item
     * it showed before.
     */
    override fun bind(viewBinding: ItemPostStatisticsV2Binding, position: Int) {
        processCount(
            tv = viewBinding.layoutPostCounters.tvCommentsCount,
            count = post.statistics.comments
        )
        processCount(
            tv = viewBinding.layoutPostCounters.tvRepostsCount,
            count = post.statistics.reposts
        )

        PostManager.processLike(
            ivLike = viewBinding.layoutPostCounters.layoutVote.ivLike,
            isLiked = post.hasLike,
            tvLikesCount = viewBinding.layoutPostCounters.layoutVote.tvLikesCount,
            likesCount = post.statistics.rating
        )
        viewBinding.layoutPostCounters.tvCreateDate.text =
            DateFormatter.toDefaultFormat(viewBinding.root.context, post.createdAt)

        // The click lambdas read the post property when tapped, so if post is reassigned, the
        // listener receives the current post and not the one present at bind time. A null listener
        // makes every tap do nothing.
        viewBinding.layoutPostCounters.layoutVote.ivLike.setOnClickListener {
            listener?.onUpvoteClicked(post)
        }
        viewBinding.layoutPostCounters.ibShare.setOnClickListener {
            listener?.onShareClicked(post)
        }
        viewBinding.layoutPostCounters.ibComments.setOnClickListener {
            listener?.onCommentsClicked(post)
        }
        viewBinding.root.setOnClickListener {
            listener?.onPostClicked(post)
        }
    }

    override fun getLayout(): Int = R.layout.item_post_statistics_v2

    override fun initializeViewBinding(view: View): ItemPostStatisticsV2Binding =
        ItemPostStatisticsV2Binding.bind(view)
}
