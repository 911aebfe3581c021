/*
 * Tells the MVP library how to create the fragment's MediaPresenter and how to put it into the
 * presenter field marked with @InjectPresenter. There is one such field, so the list below holds
 * one entry.
 */
package com.alvetec.ui.fragment.author

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.alvetec.presentation.presenters.author.MediaPresenter

// Moxy finds this binder by its class name
class `AuthorMediaFragment$$PresentersBinder` : PresenterBinder<AuthorMediaFragment>() {

    override fun getPresenterFields() = listOf(

        presenterBinder()

    )

    inner class presenterBinder : PresenterField<AuthorMediaFragment>(
        "presenter", null, MediaPresenter::class.java) {

        override fun bind(target: AuthorMediaFragment, presenter: MvpPresenter<*>) {

            // The cast relies on the value passed in being the presenter that providePresenter
            // built.
            target.presenter = presenter as MediaPresenter
        }

        override fun providePresenter(delegated: AuthorMediaFragment): MvpPresenter<*> {

            // A new presenter is built with no arguments; the fragment gives it the author slug
            // later, in onCreate.
            return MediaPresenter()
        }
    }
}
