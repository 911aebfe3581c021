/*
 * Shows the repost-done message; viewState must be a BasePostsView, or the cast throws.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.presentation.view.base.BasePostsView

@Suppress("detekt.FunctionName")
internal suspend fun BasePostsPresenter<*>.notifyRepostDone() {
    (viewState as BasePostsView).showRepostDoneMsg()
}
