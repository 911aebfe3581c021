/*
 * Sends the dislike request for one post's slug, passed to the error handler as a function
 * reference.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.domain.domain.model.posts.Post

internal class DownvotePostCall(private val presenter: BasePostsPresenter<*>, private val post: Post) {
    suspend operator fun invoke() = presenter.useCase.dislikePost(post.slug)
}
