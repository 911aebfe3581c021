package com.alvetec.presentation.view.base

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.alvetec.domain.domain.model.posts.Post

interface BasePostsView : BaseRefreshableView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPosts(posts: List<Post>, totalCount: Int? = null)

    @StateStrategyType(SkipStrategy::class)
    fun navigateToEditPost(post: Post)

    /**
     * Unannotated, so every call is appended to the queue and all of them
     * replay when a view reattaches.
     */
    fun updateItem(post: Post)

    @StateStrategyType(SkipStrategy::class)
    fun showReportPostDoneToast()

    @StateStrategyType(SkipStrategy::class)
    fun showRepostDoneMsg()
}
