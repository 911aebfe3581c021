/*
 * Renders one author as a list row showing name, follower and post counts and a round thumbnail,
 * with an optional follow button. The button is shown only when a follow callback exists and the
 * author's subscription state and role allow following; unbind hides it again so a reused row
 * starts with it hidden. Tapping the button swaps it for a progress spinner and hands the author
 * to the callback. Rows are matched by author id and type and compared by full author equality, so
 * a changed author rebinds the same row.
 */
package com.alvetec.ui.adapter.pages

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.alvetec.databinding.ItemChannelBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorRole
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.ui.utils.extensions.gone
import com.alvetec.ui.utils.extensions.setCircleImage
import com.alvetec.ui.utils.extensions.visible
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.GroupieViewHolder

class AuthorGroupieItem(
    author: Author,
    private val followClicked: ((author: Author) -> Unit)? = null
) : BasePosterItem<ItemChannelBinding>(author) {
    override fun initializeViewBinding(view: View): ItemChannelBinding {
        return ItemChannelBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.item_channel
    }

    override fun bind(viewHolder: ItemChannelBinding, position: Int) = with(viewHolder) {
        tvTitle.text = author.canonicalName
        // Missing counters count as 0. The count is passed both as the plural selector and as the
        // format argument, so the text reads, for example, "1 follower" or "5 followers".
        tvFollowers.text = root.context.resources.getQuantityString(
            R.plurals.channels_followers_count,
            author.counters?.followers ?: 0,
            author.counters?.followers ?: 0
        )

        tvPosts.text = root.context.resources.getQuantityString(
            R.plurals.channels_posts_count,
            author.counters?.posts ?: 0,
            author.counters?.posts ?: 0
        )

        val picture = author.picture
        ivImage.setCircleImage(picture?.defaultThumbnail())
        // The button is only ever made visible here. When a condition fails, the row keeps the
        // gone state that unbind left.
        if (followClicked != null && author.subscription != SubscriptionStatus.PRIVATE
            && author.subscription != SubscriptionStatus.NOT_AVAILABLE
            && author.role == AuthorRole.NONE
        ) {
            btnFollow.visible()
            pbLoading.gone()
            // The followed state is captured once per bind. The click below restyles to the
            // opposite of this value, and the real state arrives only when a new author is bound.
            val isFollowed = author.subscription == SubscriptionStatus.SUBSCRIBED
            setFollowButtonStyle(this, isFollowed)

            // The tap hides the button and shows the spinner before calling back. Nothing here
            // restores the button; that happens on the next bind.
            btnFollow.setOnClickListener {
                pbLoading.visible()
                btnFollow.gone()
                setFollowButtonStyle(this, !isFollowed)
                followClicked(author)
            }
        }

    }

    /**
     * Resets the button and spinner to gone so the next bind into this recycled view starts
     * hidden.
     */
    override fun unbind(viewHolder: GroupieViewHolder<ItemChannelBinding>) {
        val binding = viewHolder.binding
        super.unbind(viewHolder)
        binding.btnFollow.gone()
        binding.pbLoading.gone()
    }

    /**
     * Compares whole authors, so any change, such as a new subscription status, counts as changed
     * content and triggers a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is AuthorGroupieItem && other.author == author
    }

    /**
     * Identity uses both id and type, so two authors with the same id but different types stay
     * separate rows.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is AuthorGroupieItem
                && other.author.id == author.id
                && other.author.type == author.type
    }

    /**
     * Both branches set text, colour and typeface, because a reused view may still carry the other
     * state's style.
     */
    private fun setFollowButtonStyle(itemView: ItemChannelBinding, isFollowed: Boolean) {
        if (isFollowed) {
            itemView.btnFollow.text = itemView.root.context.getString(R.string.btn_followed)
            itemView.btnFollow.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            itemView.btnFollow.setTextColor(
                ContextCompat.getColor(
                    itemView.root.context,
                    R.color.colorTextSecondary
                )
            )
        } else {
            itemView.btnFollow.text = itemView.root.context.getString(R.string.btn_follow)
            itemView.btnFollow.setTextColor(
                ContextCompat.getColor(
                    itemView.root.context,
                    R.color.colorTextAccent
                )
            )
            itemView.btnFollow.typeface = Typeface.DEFAULT
        }

    }
}
