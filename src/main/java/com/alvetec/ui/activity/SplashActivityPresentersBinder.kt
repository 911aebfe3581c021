/*
 * Tells the MVP framework how to fill SplashActivity's presenter field. getPresenterFields returns
 * one descriptor. Its providePresenter builds a new SplashPresenter, and its bind stores the
 * instance the framework supplies into target.presenter.
 */
package com.alvetec.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.alvetec.presentation.presenters.SplashPresenter

class `SplashActivity$$PresentersBinder` : PresenterBinder<SplashActivity>() {
    
    override fun getPresenterFields(): List<PresenterField<SplashActivity>> {
        val presenters = ArrayList<PresenterField<SplashActivity>>(1)
        presenters += presenterBinder()
        return presenters
    }

    inner class presenterBinder : PresenterField<SplashActivity>(
            "presenter", null, SplashPresenter::class.java
        ) {

        override fun bind(target: SplashActivity, presenter: MvpPresenter<*>?) {
            // The cast throws ClassCastException if the framework passes anything other than a
            // SplashPresenter.
            target.presenter = presenter as SplashPresenter
        }

        override fun providePresenter(delegated: SplashActivity): MvpPresenter<*> {
            return SplashPresenter()
        }
    }
}
