/*
 * Holds the commands sent to the tag-posts view so that a view attaching later can be brought up
 * to date, and forwards each call to the views attached now. Every interface method wraps its
 * arguments in a command and hands it to mViewCommands.beforeApply, where the command's strategy
 * decides whether it is queued. It then returns early if no view is attached, or calls the same
 * method on every attached view and finishes with afterApply. Each inner command class pairs a tag
 * with a strategy and, through apply, replays its call on a given view.
 */
package com.alvetec.presentation.view.tags

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.alvetec.domain.domain.model.posts.Post

/**
 * Inherits mViews and mViewCommands from MvpViewState, so a presenter that talks to this object
 * can keep issuing calls while no view exists.
 */
class `TagPostsView$$State` : MvpViewState<TagPostsView>(), TagPostsView {

    override fun showPosts(posts: List<Post>, totalCount: Int?) {
        val showPostsCommand = ShowPostsCommand(posts, totalCount)
        // Recording happens before the no-view check, so under AddToEndSingleStrategy the posts
        // are kept even with no screen attached and are applied once one attaches.
        mViewCommands.beforeApply(showPostsCommand)
        // With no attached view nothing is delivered and afterApply is not reached, so a command
        // whose strategy is SkipStrategy is simply lost.
        if (hasNotView()) {
            return
        }
        // mViews may hold more than one view, and each receives the same arguments in turn.
        for (view in mViews) {
            view.showPosts(posts, totalCount)
        }
        // Gives the strategy its chance to act after delivery; it is only reached when at least
        // one view was called.
        mViewCommands.afterApply(showPostsCommand)
    }

    override fun navigateToEditPost(post: Post) {
        val navigateToEditPostCommand = NavigateToEditPostCommand(post)
        mViewCommands.beforeApply(navigateToEditPostCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.navigateToEditPost(post)
        }
        mViewCommands.afterApply(navigateToEditPostCommand)
    }

    override fun showReportPostDoneToast() {
        val showReportPostDoneToastCommand = ShowReportPostDoneToastCommand()
        mViewCommands.beforeApply(showReportPostDoneToastCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showReportPostDoneToast()
        }
        mViewCommands.afterApply(showReportPostDoneToastCommand)
    }

    /**
     * Every call adds its own command under AddToEndStrategy, so a reattaching view replays each
     * post update in the order issued, interleaved with the other queued commands.
     */
    override fun updateItem(post: Post) {
        val updateItemCommand = UpdateItemCommand(post)
        mViewCommands.beforeApply(updateItemCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.updateItem(post)
        }
        mViewCommands.afterApply(updateItemCommand)
    }

    override fun showRepostDoneMsg() {
        val showRepostDoneMsgCommand = ShowRepostDoneMsgCommand()
        mViewCommands.beforeApply(showRepostDoneMsgCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showRepostDoneMsg()
        }
        mViewCommands.afterApply(showRepostDoneMsgCommand)
    }

    override fun showLoading() {
        val showLoadingCommand = ShowLoadingCommand()
        mViewCommands.beforeApply(showLoadingCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(showLoadingCommand)
    }

    override fun hideLoading() {
        val hideLoadingCommand = HideLoadingCommand()
        mViewCommands.beforeApply(hideLoadingCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hideLoading()
        }
        mViewCommands.afterApply(hideLoadingCommand)
    }

    override fun showPaginationLoading() {
        val showPaginationLoadingCommand = ShowPaginationLoadingCommand()
        mViewCommands.beforeApply(showPaginationLoadingCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showPaginationLoading()
        }
        mViewCommands.afterApply(showPaginationLoadingCommand)
    }

    override fun hidePaginationLoading() {
        val hidePaginationLoadingCommand = HidePaginationLoadingCommand()
        mViewCommands.beforeApply(hidePaginationLoadingCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.hidePaginationLoading()
        }
        mViewCommands.afterApply(hidePaginationLoadingCommand)
    }

    override fun showError(message: String) {
        val showErrorCommand = ShowErrorCommand(message)
        mViewCommands.beforeApply(showErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(showErrorCommand)
    }

    override fun showNotFoundError() {
        val showNotFoundErrorCommand = ShowNotFoundErrorCommand()
        mViewCommands.beforeApply(showNotFoundErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showNotFoundError()
        }
        mViewCommands.afterApply(showNotFoundErrorCommand)
    }

    override fun showNetworkError() {
        val showNetworkErrorCommand = ShowNetworkErrorCommand()
        mViewCommands.beforeApply(showNetworkErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showNetworkError()
        }
        mViewCommands.afterApply(showNetworkErrorCommand)
    }

    override fun showUnknownError() {
        val showUnknownErrorCommand = ShowUnknownErrorCommand()
        mViewCommands.beforeApply(showUnknownErrorCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.showUnknownError()
        }
        mViewCommands.afterApply(showUnknownErrorCommand)
    }

    override fun navigateToLogin() {
        val navigateToLoginCommand = NavigateToLoginCommand()
        mViewCommands.beforeApply(navigateToLoginCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.navigateToLogin()
        }
        mViewCommands.afterApply(navigateToLoginCommand)
    }

    override fun navigateUp() {
        val navigateUpCommand = NavigateUpCommand()
        mViewCommands.beforeApply(navigateUpCommand)
        if (hasNotView()) {
            return
        }
        for (view in mViews) {
            view.navigateUp()
        }
        mViewCommands.afterApply(navigateUpCommand)
    }

    /**
     * Only the most recent list and totalCount are kept: a later showPosts replaces the earlier
     * queued one, and a null totalCount is passed on unchanged.
     */
    inner class ShowPostsCommand(
        val posts: List<Post>,
        val totalCount: Int?
    ) : ViewCommand<TagPostsView>("showPosts", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.showPosts(posts, totalCount)
        }
    }

    /**
     * Navigation uses SkipStrategy so that a view returning to this screen is not sent to the
     * editor again.
     */
    inner class NavigateToEditPostCommand(
        val post: Post
    ) : ViewCommand<TagPostsView>("navigateToEditPost", SkipStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.navigateToEditPost(post)
        }
    }

    inner class ShowReportPostDoneToastCommand :
        ViewCommand<TagPostsView>("showReportPostDoneToast", SkipStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.showReportPostDoneToast()
        }
    }

    /**
     * AddToEndStrategy appends without removing anything, so the queue holds one command per
     * updateItem call.
     */
    inner class UpdateItemCommand(
        val post: Post
    ) : ViewCommand<TagPostsView>("updateItem", AddToEndStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.updateItem(post)
        }
    }

    /**
     * Skip: the repost message is never queued, so a view that reattaches does not show it again.
     */
    inner class ShowRepostDoneMsgCommand :
        ViewCommand<TagPostsView>("showRepostDoneMsg", SkipStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.showRepostDoneMsg()
        }
    }

    /**
     * Loading commands are not stored. A view that attaches while a load runs is not told about
     * it, and a view that missed hideLoading cannot be left with a spinner from the queue.
     */
    inner class ShowLoadingCommand : ViewCommand<TagPostsView>("showLoading", SkipStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.showLoading()
        }
    }

    inner class HideLoadingCommand : ViewCommand<TagPostsView>("hideLoading", SkipStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.hideLoading()
        }
    }

    inner class ShowPaginationLoadingCommand :
        ViewCommand<TagPostsView>("showPaginationLoading", SkipStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.showPaginationLoading()
        }
    }

    inner class HidePaginationLoadingCommand :
        ViewCommand<TagPostsView>("hidePaginationLoading", SkipStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.hidePaginationLoading()
        }
    }

    /**
     * Unlike the three typed errors below, a message error is shown only to views attached at the
     * time.
     */
    inner class ShowErrorCommand(
        val message: String
    ) : ViewCommand<TagPostsView>("showError", SkipStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.showError(message)
        }
    }


    /**
     * The typed errors use AddToEndSingleStrategy, so the latest of each kind stays queued and is
     * shown again after reattachment. They are separate command classes with separate tags, so one
     * kind never replaces another.
     */
    inner class ShowNotFoundErrorCommand :
        ViewCommand<TagPostsView>("showNotFoundError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.showNotFoundError()
        }
    }

    inner class ShowNetworkErrorCommand :
        ViewCommand<TagPostsView>("showNetworkError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.showNetworkError()
        }
    }

    inner class ShowUnknownErrorCommand :
        ViewCommand<TagPostsView>("showUnknownError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.showUnknownError()
        }
    }

    /**
     * navigateToLogin and navigateUp also use SkipStrategy, so they fire once for the views
     * attached at that moment and are never replayed.
     */
    inner class NavigateToLoginCommand :
        ViewCommand<TagPostsView>("navigateToLogin", SkipStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.navigateToLogin()
        }
    }

    inner class NavigateUpCommand : ViewCommand<TagPostsView>("navigateUp", SkipStrategy::class.java) {

        override fun apply(mvpView: TagPostsView) {
            mvpView.navigateUp()
        }
    }

}
