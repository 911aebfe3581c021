/*
 * Lets the MVP library get the view state for TagPostsPresenter. Each getViewState call builds a
 * new TagPostsView$$State.
 */
package com.alvetec.presentation.presenters.tags

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.alvetec.presentation.view.tags.`TagPostsView$$State`

class `TagPostsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TagPostsView$$State`()
}
