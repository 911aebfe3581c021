/*
 * Declares what the splash screen view can do; navigateUp defaults to doing nothing.
 */
package com.alvetec.presentation.view

import com.alvetec.presentation.view.base.BaseView

interface SplashView : BaseView {

    fun startMainActivity(firstAction: String)

    override fun navigateUp() {
    }
}
