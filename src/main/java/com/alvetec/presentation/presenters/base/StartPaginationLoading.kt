/*
 * Shows the pagination loader; viewState must be a BaseRefreshableView, or the cast throws.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.presentation.view.base.BaseRefreshableView

@Suppress("detekt.FunctionName")
internal suspend fun BasePostsPresenter<*>.startPaginationLoading() {
    (viewState as BaseRefreshableView).showPaginationLoading()
}
