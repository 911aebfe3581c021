/*
 * Toggles the author's follow state for a list item: calls the repository, stores the new status
 * on the item, then broadcasts the updated author.
 */
package com.alvetec.ui.fragment.profile

import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.ui.adapter.post.PostItem

internal suspend fun PostActionsHandler.toggleFollowAuthor(item: PostItem) {
    val isFollowed = item.post.author.subscription == SubscriptionStatus.SUBSCRIBED
    if (isFollowed) {
        authorsRepo.unfollow(item.post.author.slug)
    } else {
        authorsRepo.follow(item.post.author.slug)
    }
    // The new status comes from the state before the call: SUBSCRIBED becomes AVAILABLE, and any
    // other status becomes SUBSCRIBED.
    val newStatus = if (isFollowed) SubscriptionStatus.AVAILABLE
        else SubscriptionStatus.SUBSCRIBED
    val updatedAuthor = item.post.author.copy(subscription = newStatus)
    item.post = item.post.copy(author = updatedAuthor)
    eventBusEmitter.onAuthorSubscriptionUpdated(updatedAuthor)
}
