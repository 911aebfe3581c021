/*
 * Relays splash view calls to every attached view and records each one as a Moxy command, so a
 * view that attaches later can be brought up to date. Each override builds its command and passes
 * it to mViewCommands.beforeApply, which stores or drops it according to the command's strategy.
 * It then returns early if no view is attached; otherwise it calls the same method on each view in
 * mViews and ends with afterApply. The inner command classes carry the call's arguments, and apply
 * replays that call on a given view.
 */
package com.alvetec.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy

class `SplashView$$State` : MvpViewState<SplashView>(), SplashView {

    /**
     * startMainActivity uses AddToEndStrategy, so every call stays queued and is replayed in order
     * to each view that attaches afterwards.
     */
    override fun startMainActivity(firstAction: String) {
        val command = StartMainActivityCommand(firstAction)
        mViewCommands.beforeApply(command)
        // With no view attached the method stops here; the command that beforeApply already
        // recorded is what a later view receives, and afterApply is not reached.
        if (hasNotView()) return
        for (view in mViews) {
            view.startMainActivity(firstAction)
        }
        mViewCommands.afterApply(command)

    }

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
     * showError uses SkipStrategy, so an error sent while no view is attached is dropped rather
     * than replayed.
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
     * The three typed errors use AddToEndSingleStrategy: a newer call of the same kind replaces
     * the stored one, so a returning view sees only the latest.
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
     * navigateToLogin uses SkipStrategy, so a request made while no view is attached is lost.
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
     * Holds firstAction so that a replay passes the same value the presenter sent.
     */
    inner class StartMainActivityCommand(val firstAction: String)
        : ViewCommand<SplashView>("startMainActivity", AddToEndStrategy::class.java) {
        override fun apply(mvpView: SplashView) {
            mvpView.startMainActivity(firstAction)
        }

    }

    /**
     * navigateUp is kept with AddToEndStrategy, so each call is replayed even though SplashView's
     * default body does nothing.
     */
    inner class NavigateUpCommand : ViewCommand<SplashView>("navigateUp", AddToEndStrategy::class.java) {

        override fun apply(mvpView: SplashView) {
            mvpView.navigateUp()
        }
    }

    inner class ShowErrorCommand(val message: String)
        : ViewCommand<SplashView>("showError", SkipStrategy::class.java) {

        override fun apply(mvpView: SplashView) {
            mvpView.showError(message)
        }
    }

    inner class ShowNotFoundErrorCommand
        : ViewCommand<SplashView>("showNotFoundError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: SplashView) {
            mvpView.showNotFoundError()
        }
    }

    inner class ShowNetworkErrorCommand
        : ViewCommand<SplashView>("showNetworkError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: SplashView) {
            mvpView.showNetworkError()
        }
    }

    inner class ShowUnknownErrorCommand
        : ViewCommand<SplashView>("showUnknownError", AddToEndSingleStrategy::class.java) {

        override fun apply(mvpView: SplashView) {
            mvpView.showUnknownError()
        }
    }

    inner class NavigateToLoginCommand : ViewCommand<SplashView>("navigateToLogin", SkipStrategy::class.java) {

    override fun apply(mvpView: SplashView) {
    mvpView.navigateToLogin()
    }
}



   }
