/*
 * Relays media screen calls to all attached views and records each one as a Moxy command, so what
 * the screen shows survives a view being detached and reattached. Every override follows one
 * order. It builds the command from the call's arguments and passes it to
 * mViewCommands.beforeApply, so the strategy can store, replace or drop it. It returns early when
 * no view is attached; otherwise it calls each view in mViews and then afterApply. Only
 * updateMedia and the three typed errors are kept for replay; all other commands use SkipStrategy.
 */
package com.alvetec.presentation.view.author

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.alvetec.domain.domain.model.media.TusMedia

class `MediaView$$State` : MvpViewState<MediaView>(), MediaView {

    /**
     * Each call replaces the previously stored UpdateMediaCommand, so a reattached view gets only
     * the latest list, not every list sent before.
     */
    override fun updateMedia(mediaList: List<TusMedia>) {
        val command = UpdateMediaCommand(mediaList)
        mViewCommands.beforeApply(command)
        // Returning here after beforeApply still leaves the stored list in place for the next view
        // that attaches.
        if (hasNotView()) return
        for (view in mViews) {
            view.updateMedia(mediaList)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * A click is delivered only to views attached at that moment; beforeApply does not keep it, so
     * it never replays on a reattach.
     */
    override fun onGalleryItemClicked(media: List<TusMedia>, position: Int) {
        val command = OnGalleryItemClickedCommand(media, position)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.onGalleryItemClicked(media, position)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Loading indicators use SkipStrategy, so a reattached view is not told whether loading was
     * shown or hidden while it was away.
     */
    override fun showLoading() {
        val command = ShowLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showLoading()
        }
        mViewCommands.afterApply(command)

    }

    override fun hideLoading() {
        val command = HideLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.hideLoading()
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Pagination loading follows the same rule: a hide sent while no view is attached is lost, not
     * replayed.
     */
    override fun showPaginationLoading() {
        val command = ShowPaginationLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showPaginationLoading()
        }
        mViewCommands.afterApply(command)

    }

    override fun hidePaginationLoading() {
        val command = HidePaginationLoadingCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.hidePaginationLoading()
        }
        mViewCommands.afterApply(command)

    }

    /**
     * A free-text error is not kept, unlike the three typed errors below.
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showError(message)
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Stored with AddToEndSingleStrategy, so repeated calls leave a single
     * ShowNotFoundErrorCommand that a reattached view shows again.
     */
    override fun showNotFoundError() {
        val command = ShowNotFoundErrorCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showNotFoundError()
        }
        mViewCommands.afterApply(command)

    }

    /**
     * The network and unknown errors are kept the same way, each replacing only its own earlier
     * command.
     */
    override fun showNetworkError() {
        val command = ShowNetworkErrorCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showNetworkError()
        }
        mViewCommands.afterApply(command)

    }

    override fun showUnknownError() {
        val command = ShowUnknownErrorCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.showUnknownError()
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Navigation calls use SkipStrategy, so a navigation request made while no view is attached is
     * dropped.
     */
    override fun navigateToLogin() {
        val command = NavigateToLoginCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.navigateToLogin()
        }
        mViewCommands.afterApply(command)

    }

    /**
     * Unlike in the splash state, navigateUp here uses SkipStrategy and is never replayed.
     */
    override fun navigateUp() {
        val command = NavigateUpCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in mViews) {
            view.navigateUp()
        }
        mViewCommands.afterApply(command)

    }



    /**
     * mediaList is held until a newer updateMedia call replaces this command in the queue.
     */
    inner class UpdateMediaCommand(val mediaList: List<TusMedia>)
        : ViewCommand<MediaView>("updateMedia", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: MediaView) {
            mvpView.updateMedia(mediaList)
        }

    }

    inner class OnGalleryItemClickedCommand(val media: List<TusMedia>, val position: Int)
        : ViewCommand<MediaView>("onGalleryItemClicked", SkipStrategy::class.java) {
        override fun apply(mvpView: MediaView) {
            mvpView.onGalleryItemClicked(media, position)
        }

    }

    inner class ShowLoadingCommand
        : ViewCommand<MediaView>("showLoading", SkipStrategy::class.java) {
        override fun apply(mvpView: MediaView) {
            mvpView.showLoading()
        }
    }

    inner class HideLoadingCommand
        : ViewCommand<MediaView>("hideLoading", SkipStrategy::class.java) {
        override fun apply(mvpView: MediaView) {
            mvpView.hideLoading()
        }
    }

    inner class ShowPaginationLoadingCommand
        : ViewCommand<MediaView>("showPaginationLoading", SkipStrategy::class.java) {
        override fun apply(mvpView: MediaView) {
            mvpView.showPaginationLoading()
        }
    }

    inner class HidePaginationLoadingCommand
        : ViewCommand<MediaView>("hidePaginationLoading", SkipStrategy::class.java) {
        override fun apply(mvpView: MediaView) {
            mvpView.hidePaginationLoading()
        }
    }

    inner class ShowErrorCommand(val message: String)
        : ViewCommand<MediaView>("showError", SkipStrategy::class.java) {

        override fun apply(mvpView: MediaView) {
            mvpView.showError(message)
        }
    }

    inner class ShowNotFoundErrorCommand
        : ViewCommand<MediaView>("showNotFoundError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: MediaView) {
            mvpView.showNotFoundError()
        }
    }

    inner class ShowNetworkErrorCommand
        : ViewCommand<MediaView>("showNetworkError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: MediaView) {
            mvpView.showNetworkError()
        }
    }

    inner class ShowUnknownErrorCommand
        : ViewCommand<MediaView>("showUnknownError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: MediaView) {
            mvpView.showUnknownError()
        }
    }

    inner class NavigateToLoginCommand : ViewCommand<MediaView>("navigateToLogin", SkipStrategy::class.java) {

        override fun apply(mvpView: MediaView) {
            mvpView.navigateToLogin()
        }
    }

    inner class NavigateUpCommand : ViewCommand<MediaView>("navigateUp", SkipStrategy::class.java) {

        override fun apply(mvpView: MediaView) {
            mvpView.navigateUp()
        }
    }

}
