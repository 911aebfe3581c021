package com.alvetec.presentation.presenters.gallery

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.alvetec.presentation.view.gallery.`GalleryView$$State`

// Moxy finds this provider by its generated class name
open class `GalleryPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new view state object on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `GalleryView$$State`()
}
