/*
 * Supplies the MVP framework with a new SplashView$$State on every getViewState call, serving as
 * the view state for SplashPresenter.
 */
package com.alvetec.presentation.presenters

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.alvetec.presentation.view.`SplashView$$State`

open class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `SplashView$$State`()
}
