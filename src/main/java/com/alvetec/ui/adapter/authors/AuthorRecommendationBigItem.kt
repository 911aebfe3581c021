/*
 * Renders one author recommendation as a Groupie card. bind fills in the avatar, the name and the
 * type label. It then shows one of two secondary rows, either a "suggested from" owner row or a
 * common-followers row, and wires up the clicks. A follow tap reports through onFollowClick and
 * then flips the subscription on the item's own author copy, so the button changes at once without
 * a rebind. bindSetSubscription is the one place that maps subscription status to the button's
 * look.
 */
package com.alvetec.ui.adapter.authors

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IAuthorRecommendationBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonWhiteStyle
import com.alvetec.ui.utils.extensions.setImage
import com.alvetec.ui.utils.extensions.setSmallImage
import com.xwray.groupie.viewbinding.BindableItem

/**
 * author is a var because a follow tap replaces it with a copy; as a data class property it is
 * part of equals and hashCode, so after a toggle the item compares differently.
 */
data class AuthorRecommendationBigItem(
    var author: Author,
    val onAuthorClick: (Author) -> Unit,
    val onFollowClick: (Author) -> Unit
) : BindableItem<IAuthorRecommendationBinding>() {

    override fun getLayout(): Int = R.layout.i_author_recommendation

    override fun initializeViewBinding(view: View): IAuthorRecommendationBinding {
        return IAuthorRecommendationBinding.bind(view)
    }

   private fun bindSetSubscription(
       viewBinding: IAuthorRecommendationBinding,
       subscriptionAuthor: Author,
   ) {
       // Only SUBSCRIBED gets the white "Following" look; every other status gets the blue
       // "Follow" look.
       if(subscriptionAuthor.subscription == SubscriptionStatus.SUBSCRIBED) {
           viewBinding.btnFollow.text = "Following"
           viewBinding.btnFollow.applyRedesignButtonWhiteStyle()
       } else {
           viewBinding.btnFollow.text = "Follow"
           viewBinding.btnFollow.applyRedesignButtonBlueStyle()
       }
    }

    override fun bind(viewBinding: IAuthorRecommendationBinding, position: Int) {
        with(viewBinding) {
            // Users and logbooks get the circular avatar, while channels get the big one.
            when (author.type) {
                PosterType.USER,
                PosterType.LOGBOOK -> {
                    ivAvatar.setImage(author.getMainAvatarCircle())
                }

                PosterType.CHANNEL -> {
                    ivAvatar.setImage(author.getMainAvatarBig())
                }
            }
            avAuthorName.setAuthorName(author.getAuthorName())
            tvAuthorType.text = when (author.type) {
                PosterType.USER -> "Author"
                PosterType.LOGBOOK -> "Logbook"
                PosterType.CHANNEL -> "Channel"
            }
            
            // Обработка "Suggested from"
            llSuggestedFromContainer.isVisible = false
            // Views are recycled, so the suggested row is hidden first and shown only when an
            // owner exists; showing it also hides the common-followers row.
            val owner = author.owner_author
            if (owner != null) {
                llSuggestedFromContainer.isVisible = true
                // Скрываем общих подписчиков, если показываем suggested from
                llCommonFollowersContainer.isVisible = false
                avSuggestedFromAuthorName.setAuthorName(owner.getAuthorName(10))
                ivAvatarSuggestedFrom.setSmallImage(owner.getMainAvatarCircle())
                llSuggestedFromContainer.setOnClickListener {
                    onAuthorClick(owner)
                }
            }
            
            // Обработка общих подписчиков
            val commonFollowers = author.common_followers
            // Common followers show only when there is no owner and the list is non-empty; when an
            // owner exists, neither branch runs and the suggested row stays as set above.
            if (commonFollowers != null && commonFollowers.isNotEmpty() && owner == null) {
                llSuggestedFromContainer.isVisible = false
                llCommonFollowersContainer.isVisible = true
                
                // Первые три аватара
                val follower1 = commonFollowers.getOrNull(0)
                val follower2 = commonFollowers.getOrNull(1)
                val follower3 = commonFollowers.getOrNull(2)
                
                // A slot is shown only if the list has an entry at that index, so a two-entry list
                // shows two avatars and hides the third; entries past the third are not drawn.
                if (follower1 != null) {
                    ivCommon1.isVisible = true
                    ivCommon1.setImage(follower1.picture?.imageUrl)
                } else {
                    ivCommon1.isVisible = false
                }
                if (follower2 != null) {
                    ivCommon2.isVisible = true
                    ivCommon2.setImage(follower2.picture?.imageUrl)
                } else {
                    ivCommon2.isVisible = false
                }
                if (follower3 != null) {
                    ivCommon3.isVisible = true
                    ivCommon3.setImage(follower3.picture?.imageUrl)
                } else {
                    ivCommon3.isVisible = false
                }
                
                // Текст с количеством общих подписчиков
                val count = author.counters?.common_followers ?: commonFollowers.size
                // The count prefers counters.common_followers and falls back to the list size, and
                // it both picks the plural form and fills the format argument; for example, null
                // counters with two entries give the form for 2, formatted with 2.
                tvCommonFollowersCount.text = root.resources.getQuantityString(
                    R.plurals.common_followers_count,
                    count,
                    author.counters?.common_followers ?: commonFollowers.size
                )
            } else if (owner == null) {
                // With no owner and no common followers, both rows are hidden so that a recycled
                // view shows neither.
                llSuggestedFromContainer.isVisible = false
                llCommonFollowersContainer.isVisible = false
            }
            
            viewBinding.root.setOnClickListener { onAuthorClick(author) }
            btnFollow.setOnClickListener {
                onFollowClick(author)
                // The toggle happens after the callback has received the pre-tap author: AVAILABLE
                // becomes SUBSCRIBED, and any other status becomes AVAILABLE.
                author = author.copy(
                    subscription = if (author.subscription == SubscriptionStatus.AVAILABLE) {
                        SubscriptionStatus.SUBSCRIBED
                    } else {
                        SubscriptionStatus.AVAILABLE
                    }
                )
                bindSetSubscription(viewBinding, author)
            }
            // Sets the button for the current status on every bind, since the tap handler only
            // updates it after a click.
            bindSetSubscription(viewBinding, author)
        }
    }
}
