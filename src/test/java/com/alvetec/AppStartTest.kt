package com.alvetec

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.alvetec.ui.activity.MainActivity
import com.alvetec.ui.fragment.redesign.auth.RedesignAuthFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
 * MainActivity with its first screen.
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

    /** A first start without a signed-in user opens the sign-in screen over the main screen. */
    @Test
    fun launcherLeadsThroughSplashToMainActivityFirstScreen() {
        val activity = AppStart.launch()

        assertTrue(ApplicationProvider.getApplicationContext<Application>() is TheApp)
        assertTrue(activity is MainActivity)
        assertEquals(RedesignAuthFragment::class.java, AppStart.shownFragments(activity).last().javaClass)
    }
}
