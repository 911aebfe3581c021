/*
 * Declares the calls a presenter can make on the main screen and, through StateStrategyType, how
 * each one is kept for views that attach later. AddToEndSingleStrategy marks state a returning
 * view must see again: errors, avatar, notification state, the current author and user actions.
 * SkipStrategy marks navigation and one-shot actions, which are dropped when no view is attached.
 * MainView$$State mirrors each annotation in the strategy class of its matching command.
 */
package com.alvetec.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.presentation.view.base.BaseView
import com.alvetec.ui.activity.picker.media.VideoDto

interface MainView : BaseView {
    /**
     * Overrides the BaseView default only to attach a strategy; the body defers to BaseView.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showNetworkError() {
        super.showNetworkError()
    }

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showNotFoundError() {
        super.showNotFoundError()
    }

    @StateStrategyType(AddToEndSingleStrategy::class)
    override fun showUnknownError() {
        super.showUnknownError()
    }

    /**
     * The empty default lets views leave navigateUp out, and SkipStrategy means it is never
     * replayed.
     */
    @StateStrategyType(SkipStrategy::class)
    override fun navigateUp() {}

    @StateStrategyType(SkipStrategy::class)
    fun openAuthorDeeplink(author: Author)

    @StateStrategyType(SkipStrategy::class)
    fun showOnboarding(author: AuthorProfile?)

    @StateStrategyType(SkipStrategy::class)
    fun navigateToCurrentAuthor(author: Author)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun updateAuthorAvatar(author: Author?)

    /**
     * Kept for replay, so a view that was away during the refresh still refreshes once when it
     * attaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun refreshNotifications()

    @StateStrategyType(SkipStrategy::class)
    fun showChangeProfile(details: UserDetails)

    /**
     * AddToEndSingleStrategy keeps only the latest call, so a reattached view gets the current
     * hasNew value once.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showNotifications(hasNew: Boolean)

    /**
     * Only the newest author change reaches a reattached view, not every change that came before
     * it.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun handleCurrentAuthorChange(author: Author)

    @StateStrategyType(SkipStrategy::class)
    fun handleLogout()

    @StateStrategyType(SkipStrategy::class)
    fun openHome()

    @StateStrategyType(SkipStrategy::class)
    fun showFirstTimeAuth()

    @StateStrategyType(SkipStrategy::class)
    fun showUnauthorizedActions()

    /**
     * Only the newest state is kept; author is null while nobody is signed in.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showCurrentUserActions(author: Author?)

    @StateStrategyType(SkipStrategy::class)
    fun showDeeplinkAuthor(author: Author?)

    /**
     * A picked video is acted on only by views attached at that moment.
     */
    @StateStrategyType(SkipStrategy::class)
    fun handleShortVideoPicked(videoDto: VideoDto, author: Author)
}
