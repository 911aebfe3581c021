package com.alvetec

import androidx.test.core.app.ApplicationProvider
import com.alvetec.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The program's start, the way StartApp makes it: TheApp, the launcher's SplashActivity, then
 * MainActivity with its first screen drawn.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class AppStartTest {

    private lateinit var stopBackend: () -> Unit

    @Before
    fun setUp() {
        stopKoin()
        stopBackend = AppStart.startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
        stopBackend()
    }

    @Test
    fun launcherLeadsThroughSplashToMainActivityFirstScreen() {
        val activity = AppStart.launch()

        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is TheApp)
        assertTrue(activity is MainActivity)
        val texts = AppStart.shownTexts(activity)
        assertTrue(texts.toString(), texts.isNotEmpty())
    }
}
