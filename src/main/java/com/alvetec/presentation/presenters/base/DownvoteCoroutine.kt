/*
 * Toggles one post's dislike: an existing dislike is removed, otherwise a dislike is sent through
 * the hidden-user error handler. The returned post then replaces the old one in the loaded list,
 * and the list is redrawn on UI.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.domain.GlobalErrorsHandler
import com.alvetec.domain.domain.model.posts.Post

internal class DownvoteCoroutine(private val post: Post, private val presenter: BasePostsPresenter<*>) {
    suspend operator fun invoke() {
        val updated = if (post.hasDislike) {
            presenter.useCase.removeDislike(post.slug)
        } else {
            // On failure keep the original post
            GlobalErrorsHandler.handleHiddenUserError(presenter.appNavigator, presenter.authorsRepo, DownvotePostCall(presenter, post)::invoke)
                .getOrNull() ?: post
        }

        // Reinserting at the same index keeps the order the view shows.
        val index = presenter.model.loadedPosts.indexOfFirst { it.id == post.id }
        presenter.model.loadedPosts.removeAt(index)
        presenter.model.loadedPosts.add(index, updated)
        with(presenter) { presenter.UI { DownvoteShowPosts(presenter)() } }
    }
}
