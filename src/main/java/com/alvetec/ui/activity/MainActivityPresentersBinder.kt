/*
 * Tells the MVP library how to fill MainActivity's presenter field. It lists exactly one field,
 * creates a MainPresenter for it and assigns the result to the activity.
 */
package com.alvetec.ui.activity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.alvetec.presentation.MainPresenter

class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<MainActivity>> {
        val presenters = ArrayList<PresenterField<MainActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * Describes the field named "presenter" with a null tag and MainPresenter as its presenter
     * class.
     */
    inner class presenterBinder : PresenterField<MainActivity>(
        "presenter",
        null,
        MainPresenter::class.java
    ) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast throws if the library hands over any presenter that is not a MainPresenter.
            target.presenter = presenter as MainPresenter
        }

        /**
         * Each call builds a new MainPresenter and ignores the activity passed in.
         */
        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> =
            MainPresenter()
    }
}
