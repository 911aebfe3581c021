/*
 * Renders the results for one boost. A header is chosen by whether the target is a post or an
 * author, then four key-metric slots are filled, and for posts a likes/comments/reposts row
 * follows. Every slot is an included metric layout filled through bindMetric. Missing counts
 * render as zero. onPostLinkClick is wired only when it is supplied and a link or slug exists.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IBoostResultMetricBinding
import com.alvetec.databinding.IBoostResultsContentBinding
import com.alvetec.domain.domain.model.wallet.BoostResults
import com.alvetec.domain.domain.model.wallet.BoostTargetKind
import com.alvetec.ui.utils.CounterFormatter
import com.xwray.groupie.viewbinding.BindableItem

class BoostResultsContentItem(
    private val results: BoostResults,
    private val onPostLinkClick: (() -> Unit)? = null,
) : BindableItem<IBoostResultsContentBinding>() {

    override fun getId(): Long = results.boost.id.toLong()

    override fun getLayout(): Int = R.layout.i_boost_results_content

    override fun initializeViewBinding(view: View): IBoostResultsContentBinding =
        IBoostResultsContentBinding.bind(view)

    override fun bind(viewBinding: IBoostResultsContentBinding, position: Int) {
        val boost = results.boost
        val ctx = viewBinding.root.context
        // Every target kind other than POST takes the author header and the author variants below.
        val isPost = boost.targetKind == BoostTargetKind.POST
        val durationText = ctx.getString(R.string.boost_duration_hours, boost.durationHours)

        viewBinding.authorHeader.isVisible = !isPost
        viewBinding.postHeader.isVisible = isPost

        if (isPost) {
            viewBinding.tvPostLink.text = displayPostLink(boost.postLink, boost.postSlug)
            // When not clickable, the listener is set to null so a recycled view does not keep a
            // listener from an earlier bind.
            val clickable = onPostLinkClick != null &&
                (!boost.postSlug.isNullOrBlank() || !boost.postLink.isNullOrBlank())
            viewBinding.tvPostLink.isClickable = clickable
            viewBinding.tvPostLink.setOnClickListener(
                if (clickable) View.OnClickListener { onPostLinkClick?.invoke() } else null,
            )
            viewBinding.tvPageName.text = boost.authorName.orEmpty()
            viewBinding.tvPostDuration.text = durationText
        } else {
            viewBinding.tvAuthorName.text = boost.authorName.orEmpty()
            viewBinding.tvAuthorDuration.text = durationText
        }

        val kr = results.keyResults
        bindMetric(
            viewBinding.metric1,
            R.drawable.ic_boost_result_users,
            R.string.boost_results_total_reach,
            formatCount(kr.totalReach),
        )
        bindMetric(
            viewBinding.metric2,
            R.drawable.ic_boost_result_views,
            R.string.boost_results_views,
            formatCount(kr.views),
        )
        bindMetric(
            viewBinding.metric3,
            R.drawable.ic_boost_result_followers,
            R.string.boost_results_new_followers,
            formatSignedCount(kr.newFollowers),
        )
        // The fourth slot shows profile visits for posts and interactions for any other target.
        if (isPost) {
            bindMetric(
                viewBinding.metric4,
                R.drawable.ic_boost_result_visits,
                R.string.boost_results_profile_visits,
                formatCount(kr.profileVisits),
            )
        } else {
            bindMetric(
                viewBinding.metric4,
                R.drawable.ic_short_like,
                R.string.boost_results_interactions,
                formatCount(kr.interactions),
            )
        }

        val postIx = results.postInteractions
        // The row is shown only for posts with interaction data. The values are still bound
        // whenever postIx exists, even if the row stays hidden.
        viewBinding.postInteractionsRow.isVisible = isPost && postIx != null
        if (postIx != null) {
            bindMetric(
                viewBinding.metricLikes,
                R.drawable.ic_boost_result_likes,
                R.string.boost_results_likes,
                formatCount(postIx.likes),
            )
            bindMetric(
                viewBinding.metricComments,
                R.drawable.ic_boost_result_comments,
                R.string.boost_results_comments,
                formatCount(postIx.comments),
            )
            bindMetric(
                viewBinding.metricReposts,
                R.drawable.ic_boost_result_reposts,
                R.string.boost_results_reposts,
                formatCount(postIx.reposts),
            )
        }
    }

    /** Полный URL с https:// из postLink или, если он пуст, из postSlug. */
    private fun displayPostLink(postLink: String?, postSlug: String?): String {
        val raw = postLink?.trim().orEmpty().ifEmpty { postSlug?.trim().orEmpty() }
        if (raw.isEmpty()) return ""
        return when {
            raw.startsWith("https://", ignoreCase = true) -> raw
            raw.startsWith("http://", ignoreCase = true) -> "https://" + raw.substring(7)
            else -> "https://$raw"
        }
    }

    private fun bindMetric(
        metric: IBoostResultMetricBinding,
        @DrawableRes iconRes: Int,
        @StringRes labelRes: Int,
        value: String,
    ) {
        metric.ivIcon.setImageResource(iconRes)
        metric.tvLabel.setText(labelRes)
        metric.tvValue.text = value
    }

    /**
     * A null count is shown as CounterFormatter's output for 0.
     */
    private fun formatCount(value: Int?): String =
        CounterFormatter.format(value ?: 0)

    /**
     * The sign is added outside the formatter. For example, -1500 is formatted as 1500 and
     * prefixed with "-". Zero and positive values get "+".
     */
    private fun formatSignedCount(value: Int?): String {
        val n = value ?: 0
        val formatted = CounterFormatter.format(kotlin.math.abs(n))
        return if (n < 0) "-$formatted" else "+$formatted"
    }
}
