/*
 * Redraws all loaded posts after a dislike change; the cast throws if the view state is not a
 * BasePostsView.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.presentation.view.base.BasePostsView

internal class DownvoteShowPosts(private val presenter: BasePostsPresenter<*>) {
    suspend operator fun invoke() {
        val postsView = (presenter.viewState as BasePostsView)
        postsView.showPosts(presenter.model.loadedPosts, null)
    }
}
