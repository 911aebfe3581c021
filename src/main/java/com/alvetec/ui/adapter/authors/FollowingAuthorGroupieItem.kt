/*
 * Renders an author row with name, follower and post counts, a circular thumbnail, a type badge
 * and a follow button whose label, colour and enabled state come from the author's role and
 * subscription status. A tap shows the progress bar, hides the button and hands the author to the
 * optional callback. The view is recycled, so bind resets the click listener and unbind hides the
 * promoted hint and the progress bar.
 */
package com.alvetec.ui.adapter.authors

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.alvetec.databinding.ItemChannelBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorRole
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.adapter.pages.BasePosterItem
import com.alvetec.ui.utils.extensions.gone
import com.alvetec.ui.utils.extensions.setCircleImage
import com.alvetec.ui.utils.extensions.setImage
import com.alvetec.ui.utils.extensions.visible
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.GroupieViewHolder

/**
 * Passing no callback leaves the button styled but with no listener, so it cannot start a follow.
 */
open class FollowingAuthorGroupieItem(
    author: Author,
    private val followClicked: ((Author) -> Unit)? = null
) : BasePosterItem<ItemChannelBinding>(author) {

  override fun bind(viewHolder: ItemChannelBinding, position: Int) {
    viewHolder.tvTitle.text = author.canonicalName
    // Missing counters count as zero, and that value picks both the plural form and the number
    // shown.
    viewHolder.tvFollowers.text =
        viewHolder.root.context.resources.getQuantityString(
            R.plurals.channels_followers_count,
            author.counters?.followers ?: 0,
            author.counters?.followers ?: 0)
    viewHolder.tvPosts.text =
        viewHolder.root.context.resources.getQuantityString(
            R.plurals.channels_posts_count,
            author.counters?.posts ?: 0,
            author.counters?.posts ?: 0)
    viewHolder.ivImage.setCircleImage(author.picture?.defaultThumbnail())
    viewHolder.setFollowButtonStyle()
    // Clears any listener left by the author this recycled view showed before, so an item that
    // cannot be followed is never wired to another author's callback.
    viewHolder.btnFollow.setOnClickListener(null)
    if (followClicked != null) {
      // Only plain viewers of a non-private author get a working button; for owners, admins and
      // staff the button stays as a role label.
      if (author.subscription != SubscriptionStatus.PRIVATE &&
          author.role == AuthorRole.NONE) {
        viewHolder.btnFollow.visible()
        viewHolder.pbLoading.gone()
        viewHolder.setFollowButtonStyle()
        // Restyling comes before hiding because setFollowButtonStyle makes the button visible
        // again, and the final gone() has to win.
        viewHolder.btnFollow.setOnClickListener {
          viewHolder.pbLoading.visible()
          viewHolder.setFollowButtonStyle()
          viewHolder.btnFollow.gone()
          followClicked.invoke(author)
        }
      }
    }
    viewHolder.ivBadge.setImage(getAuthorBadge())

    // Only sets the hint visible and never hides it here, so it depends on unbind hiding it before
    // the view is reused.
    if (author.promoted) {
      viewHolder.tvPromotedHint.visible()
    }
  }

  override fun unbind(viewHolder: GroupieViewHolder<ItemChannelBinding>) {
    super.unbind(viewHolder)
    viewHolder.binding.tvPromotedHint.gone()
    viewHolder.binding.pbLoading.gone()
  }

  override fun getLayout() = R.layout.item_channel

  override fun hasSameContentAs(other: Item<*>): Boolean {
    // Compares the whole author, so a change in counters or subscription makes the row redraw.
    return other is FollowingAuthorGroupieItem && other.author == author
  }

  override fun isSameAs(other: Item<*>): Boolean {
    // Identity is id plus type, so authors of different types that share an id stay separate rows.
    return other is FollowingAuthorGroupieItem &&
        other.author.id == author.id &&
        other.author.type == author.type
  }

  /**
   * Returns null for any type other than channel or logbook, which leaves setImage with no badge
   * drawable.
   */
  private fun getAuthorBadge(): Int? {
    return when (author.type) {
      PosterType.CHANNEL -> R.drawable.ic_channel_badge
      PosterType.LOGBOOK -> R.drawable.ic_garage_badge
      else -> null
    }
  }

  /**
   * Role picks the base label, for example NONE gives the followed text and IS_STAFF the editor
   * hint. An AVAILABLE subscription then replaces it with the follow label in accent colour.
   * Otherwise the label keeps secondary colour and the button is enabled only for role NONE, so an
   * IS_STAFF author that is not AVAILABLE shows a disabled editor hint.
   */
  private fun ItemChannelBinding.setFollowButtonStyle() {
    btnFollow.visible()
    var followText =
        when (author.role) {
          AuthorRole.NONE -> root.context.getString(R.string.btn_followed)
          AuthorRole.IS_STAFF -> root.context.getString(R.string.hint_editor)
          AuthorRole.IS_OWNER,
          AuthorRole.IS_ADMIN -> root.context.getString(R.string.hint_admin)
        }

    val isFollowAvailable = author.subscription == SubscriptionStatus.AVAILABLE

    btnFollow.setEnabled(isFollowAvailable || author.role == AuthorRole.NONE)

    if (isFollowAvailable) {
      followText = root.context.getString(R.string.btn_follow)
      btnFollow.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
      btnFollow.setTextColor(
          ContextCompat.getColor(root.context, R.color.colorTextAccent))
    } else {
      btnFollow.setTextColor(
          ContextCompat.getColor(root.context, R.color.colorTextSecondary))
      btnFollow.setTypeface(Typeface.DEFAULT)
    }
    btnFollow.text = followText
  }

  override fun initializeViewBinding(view: View) = ItemChannelBinding.bind(view)
}
