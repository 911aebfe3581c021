/*
 * Flips the follow state of a post's author: it unfollows when the author is marked subscribed and
 * follows otherwise, then gives the presenter the inverted status.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.model.posts.Post

internal class FollowToggle(private val post: Post, private val presenter: BasePostsPresenter<*>) {

    suspend operator fun invoke() {
        // Any status other than SUBSCRIBED counts as not subscribed and leads to a follow.
        val isSubscribed = post.author.subscription == SubscriptionStatus.SUBSCRIBED
        if (isSubscribed) {
            presenter.authorsUseCase.unfollowPoster(post.author)
        } else {
            presenter.authorsUseCase.followPoster(post.author)
        }
        presenter.updateFollowerSubscribeStatus(post.author, !isSubscribed)
    }
}
