/*
 * Supplies MediaPresenter's view-state holder, building a new `MediaView$$State` on every call so
 * the MVP library can relay view commands through it.
 */
package com.alvetec.presentation.presenters.author

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.alvetec.presentation.view.author.`MediaView$$State`

open class `MediaPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView>? = `MediaView$$State`()
}
