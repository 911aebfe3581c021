// Moxy's generated registry for this app (its annotation processor does not run in this build):
// which view state each presenter gets, which binders each host has, and the shared strategies.
package com.arellomobile.mvp

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.alvetec.presentation.MainPresenter
import com.alvetec.presentation.`MainPresenter$$ViewStateProvider`
import com.alvetec.presentation.presenters.SplashPresenter
import com.alvetec.presentation.presenters.`SplashPresenter$$ViewStateProvider`
import com.alvetec.presentation.presenters.author.MediaPresenter
import com.alvetec.presentation.presenters.author.`MediaPresenter$$ViewStateProvider`
import com.alvetec.presentation.presenters.gallery.GalleryPresenter
import com.alvetec.presentation.presenters.gallery.`GalleryPresenter$$ViewStateProvider`
import com.alvetec.presentation.presenters.tags.TagPostsPresenter
import com.alvetec.presentation.presenters.tags.`TagPostsPresenter$$ViewStateProvider`
import com.alvetec.ui.activity.MainActivity
import com.alvetec.ui.activity.`MainActivity$$PresentersBinder`
import com.alvetec.ui.activity.SplashActivity
import com.alvetec.ui.activity.`SplashActivity$$PresentersBinder`
import com.alvetec.ui.fragment.author.AuthorMediaFragment
import com.alvetec.ui.fragment.author.`AuthorMediaFragment$$PresentersBinder`
import com.alvetec.ui.fragment.gallery.GalleryFragment
import com.alvetec.ui.fragment.gallery.`GalleryFragment$$PresentersBinder`
import com.alvetec.ui.fragment.tags.TagPostsFragment
import com.alvetec.ui.fragment.tags.`TagPostsFragment$$PresentersBinder`

/**
 * Lookup tables keyed by exact Class, built when the companion is first used. A class missing from
 * a table yields null, not an exception.
 */
class MoxyReflector {

    companion object {
        /**
         * Values are factories, so each getViewState call builds a new provider and a new view
         * state, and no two presenters share one. An unlisted presenter class allocates nothing.
         */
        private val viewStateProviders: Map<Class<*>, () -> ViewStateProvider> = mapOf(
            MainPresenter::class.java to { `MainPresenter$$ViewStateProvider`() },
            SplashPresenter::class.java to { `SplashPresenter$$ViewStateProvider`() },
            MediaPresenter::class.java to { `MediaPresenter$$ViewStateProvider`() },
            GalleryPresenter::class.java to { `GalleryPresenter$$ViewStateProvider`() },
            TagPostsPresenter::class.java to { `TagPostsPresenter$$ViewStateProvider`() },
        )

        /**
         * Lookup matches the exact class, not assignability, so a subclass of a listed host is not
         * found here. Each call returns a new list holding a new binder.
         */
        private val presenterBinders: Map<Class<*>, () -> List<Any>> = mapOf(
            MainActivity::class.java to { listOf(`MainActivity$$PresentersBinder`()) },
            SplashActivity::class.java to { listOf(`SplashActivity$$PresentersBinder`()) },
            AuthorMediaFragment::class.java to { listOf(`AuthorMediaFragment$$PresentersBinder`()) },
            GalleryFragment::class.java to { listOf(`GalleryFragment$$PresentersBinder`()) },
            TagPostsFragment::class.java to { listOf(`TagPostsFragment$$PresentersBinder`()) },
        )

        /**
         * Unlike the factory maps, each strategy is created once and the same instance is returned
         * to every caller, so all view states asking for a given strategy share one object.
         */
        private val strategies: Map<Class<*>, Any> = mapOf(
            AddToEndSingleStrategy::class.java to AddToEndSingleStrategy(),
            AddToEndStrategy::class.java to AddToEndStrategy(),
            OneExecutionStateStrategy::class.java to OneExecutionStateStrategy(),
            SingleStateStrategy::class.java to SingleStateStrategy(),
            SkipStrategy::class.java to SkipStrategy(),
        )

        /**
         * A new view state for the presenter class, or null when it has none.
         */
        @JvmStatic
        fun getViewState(presenterClass: Class<*>): Any? =
            viewStateProviders[presenterClass]?.invoke()?.getViewState()

        /**
         * Null for a class without presenters, so the caller goes on to its superclass.
         */
        @JvmStatic
        fun getPresenterBinders(delegated: Class<*>): List<Any>? = presenterBinders[delegated]?.invoke()

        /**
         * Returns null for any strategy class other than the five listed, custom strategies
         * included.
         */
        @JvmStatic
        fun getStrategy(strategyClass: Class<*>): Any? = strategies[strategyClass]
    }
}
