/*
 * Wires the app-wide objects into Koin. Single definitions are built on first request and then
 * shared, while factory definitions build a new object on every request. Each get() is filled by
 * the type of the constructor parameter it stands in.
 */
package com.alvetec.di

import android.content.Context
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.eventbus.SingleEventBusImpl
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.startup.StartupCoordinator
import com.alvetec.ui.activity.picker.media.VisualMediaPickProcessor
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingTaskCtaNavigator
import com.alvetec.ui.navigation.AppNavControllerHolder
import com.alvetec.ui.navigation.AppNavigationManager
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import com.alvetec.ui.resources.AppResourcesImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * App-wide objects: the navigator, the event bus, the current-author flow and what comes from the
 * application context.
 */
val appModule = module {
    // AppNavigator and AppNavControllerHolder both resolve to this one instance, so what one side
    // stores the other sees.
    single { AppNavigationManager } binds arrayOf(AppNavigator::class, AppNavControllerHolder::class)
    single<AppResources> { AppResourcesImpl(get()) }
    single { SingleEventBusImpl() } binds arrayOf(SingleEventBus::class, SingleEventBusEmitter::class)
    // The name keeps this flow apart from any other MutableSharedFlow, and every consumer must ask
    // with the same name to share it. With default arguments it replays nothing to collectors that
    // start late.
    single(named("currentAuthorChanges")) { MutableSharedFlow<Author?>() }
    single { androidContext().contentResolver }
    single { androidContext().getSharedPreferences("com.alvetec.application.stage", Context.MODE_PRIVATE) }
    factory { StartupCoordinator(get(), get(), get(), get(), get(), get(), get(named("currentAuthorChanges")), get()) }
    factory { OnboardingTaskCtaNavigator(get(), get(), get()) }
    factory { VisualMediaPickProcessor(get(), get(), get(), get()) }
}
