/*
 * Turns every MainView call made by a presenter into a command object and forwards it to each
 * attached view, so views that attach later can be brought up to date. Each override builds its
 * command and hands it to mViewCommands.beforeApply. It stops there when no view is attached;
 * otherwise it calls the same method on every view in mViews and then calls afterApply. Whether a
 * command is kept for replay depends on the strategy class given in its constructor, which matches
 * the StateStrategyType annotation on the MainView method. Errors, avatar, notifications and the
 * current author are kept; navigation and one-shot actions are not.
 */
package com.alvetec.presentation.view

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.ui.activity.picker.media.VideoDto

/**
 * Implements MainView so it can be used wherever a MainView is expected. mViews and mViewCommands
 * are inherited from MvpViewState.
 */
class `MainView$$State` : MvpViewState<MainView>(), MainView {
    override fun showNetworkError() {
        val command = ShowNetworkErrorCommand()
        // beforeApply runs before the attached-view check, so the strategy sees the command even
        // when no view exists. Under AddToEndSingleStrategy, an error raised while detached is
        // therefore stored and shown when a view attaches.
        mViewCommands.beforeApply(command)

        // Returning here also skips afterApply, and the command stays wherever beforeApply put it.
        if (hasNotView()) return

        // Every attached view receives the call, not just the first.
        mViews.run { forEach { it.showNetworkError() } }
        // afterApply runs only after delivery, so the strategy can adjust the queue once the views
        // have been told.
        mViewCommands.afterApply(command)
    }

    override fun showNotFoundError() {
        val command = ShowNotFoundErrorCommand()
        mViewCommands.beforeApply(command)

        // With no view, the stored command is replayed on attach and the direct call is skipped,
        // so the view sees it once.
        if (hasNotView()) return

        mViews.run { forEach { it.showNotFoundError() } }
        mViewCommands.afterApply(command)
    }

    override fun showUnknownError() {
        val command = ShowUnknownErrorCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.showUnknownError() } }
        mViewCommands.afterApply(command)
    }

    /**
     * Under SkipStrategy the command is never queued. A call made while no view is attached is
     * lost, and a view that attaches later does not navigate up.
     */
    override fun navigateUp() {
        val command = NavigateUpCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.navigateUp() } }
        mViewCommands.afterApply(command)
    }

    /**
     * One-shot: if no view is attached at call time, the deep link is not opened.
     */
    override fun openAuthorDeeplink(author: Author) {
        val command = OpenAuthorDeeplinkCommand(author)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.openAuthorDeeplink(author) } }
        mViewCommands.afterApply(command)
    }

    /**
     * author may be null and is passed unchanged both to the command and to each view.
     */
    override fun showOnboarding(author: AuthorProfile?) {
        val command = ShowOnboardingCommand(author)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.showOnboarding(author) } }
        mViewCommands.afterApply(command)
    }

    /**
     * Navigation is not replayed, so a view that attaches after this call stays where it was.
     */
    override fun navigateToCurrentAuthor(author: Author) {
        val command = NavigateToCurrentAuthorCommand(author)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.navigateToCurrentAuthor(author) } }
        mViewCommands.afterApply(command)
    }

    /**
     * Unlike showNetworkError, a message sent while detached is never shown, because SkipStrategy
     * keeps nothing.
     */
    override fun showError(message: String) {
        val command = ShowErrorCommand(message)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.showError(message) } }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the latest avatar call is kept. After calls with author A and then null, a reattached
     * view receives only null.
     */
    override fun updateAuthorAvatar(author: Author?) {
        val command = UpdateAuthorAvatarCommand(author)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.updateAuthorAvatar(author) } }
        mViewCommands.afterApply(command)
    }

    /**
     * Has no argument but is still stored. Several calls made while detached collapse into one
     * replayed refresh.
     */
    override fun refreshNotifications() {
        val command = RefreshNotificationsCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.refreshNotifications() } }
        mViewCommands.afterApply(command)
    }

    /**
     * The details object goes straight to the views; a call made while detached is dropped.
     */
    override fun showChangeProfile(details: UserDetails) {
        val command = ShowChangeProfileCommand(details)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.showChangeProfile(details) } }
        mViewCommands.afterApply(command)
    }

    override fun showNotifications(hasNew: Boolean) {
        val command = ShowNotificationsCommand(hasNew)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.showNotifications(hasNew) } }
        mViewCommands.afterApply(command)
    }

    /**
     * Dropped while detached, so the login screen opens only if a view is attached at call time.
     */
    override fun navigateToLogin() {
        val command = NavigateToLoginCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.navigateToLogin() } }
        mViewCommands.afterApply(command)
    }

    /**
     * Only the newest author is replayed. Earlier changes made while detached are removed from the
     * queue by AddToEndSingleStrategy.
     */
    override fun handleCurrentAuthorChange(author: Author) {
        val command = HandleCurrentAuthorChangeCommand(author)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.handleCurrentAuthorChange(author) } }
        mViewCommands.afterApply(command)
    }

    /**
     * Logout handling reaches only views attached at the moment of the call.
     */
    override fun handleLogout() {
        val command = HandleLogoutCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.handleLogout() } }
        mViewCommands.afterApply(command)
    }

    override fun openHome() {
        val command = OpenHomeCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.openHome() } }
        mViewCommands.afterApply(command)
    }

    override fun showFirstTimeAuth() {
        val command = ShowFirstTimeAuthCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.showFirstTimeAuth() } }
        mViewCommands.afterApply(command)
    }

    override fun showUnauthorizedActions() {
        val command = ShowUnauthorizedActionsCommand()
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.showUnauthorizedActions() } }
        mViewCommands.afterApply(command)
    }

    /**
     * Kept for replay, so a view that attaches later shows the actions of the last author passed,
     * or of null.
     */
    override fun showCurrentUserActions(author: Author?) {
        val command = ShowCurrentUserActionsCommand(author)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.showCurrentUserActions(author) } }
        mViewCommands.afterApply(command)
    }

    override fun showDeeplinkAuthor(author: Author?) {
        val command = ShowDeeplinkAuthorCommand(author)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.showDeeplinkAuthor(author) } }
        mViewCommands.afterApply(command)
    }

    /**
     * videoDto and author travel together in one command and are delivered in one call to each
     * view.
     */
    override fun handleShortVideoPicked(videoDto: VideoDto, author: Author) {
        val command = HandleShortVideoPickedCommand(videoDto, author)
        mViewCommands.beforeApply(command)

        if (hasNotView()) return

        mViews.run { forEach { it.handleShortVideoPicked(videoDto, author) } }
        mViewCommands.afterApply(command)
    }

    /**
     * The first constructor argument is the command tag, set to the method name. The strategy
     * class decides how the command is queued.
     */
    inner class ShowNetworkErrorCommand : ViewCommand<MainView>("showNetworkError", AddToEndSingleStrategy::class.java) {
        /**
         * apply is what replay calls on a newly attached view. Direct delivery in showNetworkError
         * calls the view method itself instead.
         */
        override fun apply(navigator: MainView) = navigator.showNetworkError()
    }

    inner class ShowNotFoundErrorCommand : ViewCommand<MainView>("showNotFoundError", AddToEndSingleStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.showNotFoundError()
    }

    inner class ShowUnknownErrorCommand : ViewCommand<MainView>("showUnknownError", AddToEndSingleStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.showUnknownError()
    }

    inner class NavigateUpCommand : ViewCommand<MainView>("navigateUp", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.navigateUp()
    }

    /**
     * Keeps the author that was passed, so the command carries the same object the views received.
     */
    inner class OpenAuthorDeeplinkCommand(val author: Author) : ViewCommand<MainView>("openAuthorDeeplink", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.openAuthorDeeplink(author)
    }

    inner class ShowOnboardingCommand(val author: AuthorProfile?) : ViewCommand<MainView>("showOnboarding", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.showOnboarding(author)
    }

    inner class NavigateToCurrentAuthorCommand(val author: Author) : ViewCommand<MainView>("navigateToCurrentAuthor", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.navigateToCurrentAuthor(author)
    }

    inner class ShowErrorCommand(val message: String) : ViewCommand<MainView>("showError", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.showError(message)
    }

    /**
     * Holds a nullable author, so a replayed null clears the avatar the same way a direct call
     * would.
     */
    inner class UpdateAuthorAvatarCommand(val author: Author?) : ViewCommand<MainView>("updateAuthorAvatar", AddToEndSingleStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.updateAuthorAvatar(author)
    }

    inner class RefreshNotificationsCommand : ViewCommand<MainView>("refreshNotifications", AddToEndSingleStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.refreshNotifications()
    }

    inner class ShowChangeProfileCommand(val details: UserDetails) : ViewCommand<MainView>("showChangeProfile", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.showChangeProfile(details)
    }

    /**
     * Only the latest call is kept. Two calls made while detached, true and then false, replay only
     * false.
     */
    inner class ShowNotificationsCommand(val hasNew: Boolean) : ViewCommand<MainView>("showNotifications", AddToEndSingleStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.showNotifications(hasNew)
    }

    inner class NavigateToLoginCommand : ViewCommand<MainView>("navigateToLogin", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.navigateToLogin()
    }

    /**
     * Stores the author for replay; a later command of this class replaces it in the queue.
     */
    inner class HandleCurrentAuthorChangeCommand(val author: Author) : ViewCommand<MainView>("handleCurrentAuthorChange", AddToEndSingleStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.handleCurrentAuthorChange(author)
    }

    inner class HandleLogoutCommand : ViewCommand<MainView>("handleLogout", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.handleLogout()
    }

    inner class OpenHomeCommand : ViewCommand<MainView>("openHome", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.openHome()
    }

    inner class ShowFirstTimeAuthCommand : ViewCommand<MainView>("showFirstTimeAuth", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.showFirstTimeAuth()
    }

    inner class ShowUnauthorizedActionsCommand : ViewCommand<MainView>("showUnauthorizedActions", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.showUnauthorizedActions()
    }

    /**
     * Under AddToEndSingleStrategy this command replaces any earlier showCurrentUserActions
     * command still in the queue.
     */
    inner class ShowCurrentUserActionsCommand(val author: Author?) : ViewCommand<MainView>("showCurrentUserActions", AddToEndSingleStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.showCurrentUserActions(author)
    }

    inner class ShowDeeplinkAuthorCommand(val author: Author?) : ViewCommand<MainView>("showDeeplinkAuthor", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.showDeeplinkAuthor(author)
    }

    /**
     * Two arguments are captured, and apply passes them back in the same order as the MainView
     * method.
     */
    inner class HandleShortVideoPickedCommand(val videoDto: VideoDto, val author: Author) : ViewCommand<MainView>("handleShortVideoPicked", SkipStrategy::class.java) {
        override fun apply(navigator: MainView) = navigator.handleShortVideoPicked(videoDto, author)
    }
}
