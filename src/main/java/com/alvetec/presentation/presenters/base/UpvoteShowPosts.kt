/*
 * Redraws the full loaded list after an upvote change; the cast throws if the view state is not a
 * BasePostsView.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.presentation.view.base.BasePostsView

internal class UpvoteShowPosts(private val presenter: BasePostsPresenter<*>) {
    suspend operator fun invoke() {
        (presenter.viewState as BasePostsView).showPosts(presenter.model.loadedPosts)
    }
}
