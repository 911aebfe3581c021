/*
 * Binds the fragment's presenter for Moxy. It declares one presenter field, creates a new
 * TagPostsPresenter when one is requested, and stores it in the fragment's _presenter property.
 */
package com.alvetec.ui.fragment.tags

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import com.alvetec.presentation.presenters.tags.TagPostsPresenter

// Moxy finds this binder by its class name.
class `TagPostsFragment$$PresentersBinder` : PresenterBinder<TagPostsFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<TagPostsFragment>> {
        // The capacity of 1 matches the single field added below.
        val presenters: MutableList<PresenterField<TagPostsFragment>> = ArrayList(1)
        presenters.add(_presenterBinder())
        return presenters
    }

    /**
     * The name "_presenter" matches the fragment's property that bind assigns.
     */
    inner class _presenterBinder : PresenterField<TagPostsFragment>(
        "_presenter",
        null,
        TagPostsPresenter::class.java
    ) {
        override fun bind(target: TagPostsFragment, presenter: MvpPresenter<*>) {
            // The cast holds for presenters that come from providePresenter below.
            target._presenter = presenter as TagPostsPresenter
        }

        override fun providePresenter(delegated: TagPostsFragment):
            MvpPresenter<*> = TagPostsPresenter()
    }
}
