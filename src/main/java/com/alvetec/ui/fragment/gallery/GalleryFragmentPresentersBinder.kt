/*
 * Connects GalleryFragment to the MVP library by reporting one presenter field and saying how to
 * create and assign it.
 */
package com.alvetec.ui.fragment.gallery

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.alvetec.presentation.presenters.gallery.GalleryPresenter

class `GalleryFragment$$PresentersBinder` : PresenterBinder<GalleryFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<GalleryFragment>> {
        val presenters = ArrayList<PresenterField<GalleryFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * Targets the field named presenter of type GalleryPresenter: providePresenter builds a new
     * GalleryPresenter with no arguments, and bind casts the instance the library supplies and
     * stores it in the fragment's lateinit field.
     */
    inner class presenterBinder :
        PresenterField<GalleryFragment>(
            "presenter",
            null,
            GalleryPresenter::class.java
        ) {
        override fun bind(target: GalleryFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as GalleryPresenter
        }

        override fun providePresenter(delegated: GalleryFragment): MvpPresenter<*> {
            return GalleryPresenter()
        }
    }
}
