/*
 * Pushes the whole loaded list to the view after an update event, casting the view state to
 * BasePostsView.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.presentation.view.base.BasePostsView

internal class FirstAttachShowPosts(private val presenter: BasePostsPresenter<*>) {
    suspend operator fun invoke() {
        (presenter.viewState as BasePostsView).showPosts(presenter.model.loadedPosts)
    }
}
