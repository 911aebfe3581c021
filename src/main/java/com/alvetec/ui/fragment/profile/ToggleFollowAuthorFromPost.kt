/*
 * Does the same toggle for a bare post: the repository call and the broadcast both happen, but the
 * passed post itself is left unchanged.
 */
package com.alvetec.ui.fragment.profile

import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.posts.Post

internal suspend fun PostActionsHandler.toggleFollowAuthorFromPost(post: Post) {
    val isFollowed = post.author.subscription == SubscriptionStatus.SUBSCRIBED
    // If follow or unfollow throws, nothing is broadcast.
    if (isFollowed) authorsRepo.unfollow(post.author.slug)
        else authorsRepo.follow(post.author.slug)
    val newStatus = if (isFollowed) SubscriptionStatus.AVAILABLE
        else SubscriptionStatus.SUBSCRIBED
    val updatedAuthor = post.author.copy(subscription = newStatus)
    eventBusEmitter.onAuthorSubscriptionUpdated(updatedAuthor)
}
