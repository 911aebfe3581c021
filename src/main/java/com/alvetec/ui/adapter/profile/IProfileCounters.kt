/*
 * Profile item that fills the i_profile_counters layout with follower, following, rating, post and
 * comment counts; nullable arguments decide which counters show and whether following is
 * clickable.
 */
package com.alvetec.ui.adapter.profile

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IProfileCountersBinding
import com.alvetec.ui.utils.CounterFormatter
import com.xwray.groupie.viewbinding.BindableItem

class IProfileCounters(
    private val followers: Int,
    private val onFollowersClick: () -> Unit,
    private val following: Int,
    private val onFollowingClick: (() -> Unit)?,
    private val rating: Int,
    private val posts: Int?,
    private val comments: Int?
) : BindableItem<IProfileCountersBinding>() {

    override fun bind(viewBinding: IProfileCountersBinding, position: Int) {
        // Followers and following are shown as plain numbers, while rating, posts and comments go
        // through CounterFormatter.
        viewBinding.counterFollowers.tvCounter.text = followers.toString()
        viewBinding.counterFollowers.tvCounterHint.setText(R.string.hint_followers)
        viewBinding.counterFollowers.root.setOnClickListener { onFollowersClick() }
        viewBinding.counterFollowing.tvCounter.text = following.toString()
        viewBinding.counterFollowing.tvCounterHint.setText(R.string.hint_following)
        viewBinding.counterFollowing.root.setOnClickListener { onFollowingClick?.invoke() }
        // A null onFollowingClick hides the whole following counter, so its click listener, which
        // does nothing in that case, can never be reached.
        viewBinding.counterFollowing.root.isVisible = onFollowingClick != null
        viewBinding.acvRating.text = CounterFormatter.format(rating)
        // A null posts count is formatted as 0 only to fill the text; the next line hides the
        // view, and comments follow the same rule.
        viewBinding.acvPosts.text = CounterFormatter.format(posts ?: 0)
        viewBinding.acvPosts.isVisible = posts != null
        viewBinding.acvComments.text = CounterFormatter.format(comments ?: 0)
        viewBinding.acvComments.isVisible = comments != null
    }

    override fun initializeViewBinding(view: View): IProfileCountersBinding {
        return IProfileCountersBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.i_profile_counters
    }

}
