package com.alvetec.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alvetec.AppStart
import com.alvetec.ManifestProvidersShadow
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
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every view binding must inflate its layout and find each view it binds, in the type it casts to.
 * The app's views take what they need from Koin, so TheApp starts, after any Koin left running.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class BindingLayoutsInflateTest {

    @Before
    fun setUp() {
        stopKoin()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        // An activity, because activity_main's <fragment> adds its NavHostFragment through
        // the activity's fragment manager.
        val context = AppStart.themedActivity()
        val inflater = context.layoutInflater
        val folder = File(javaClass.classLoader!!.getResource("com/alvetec/databinding/ActivityMainBinding.class")!!.toURI()).parentFile
        val names = folder.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        assertTrue(names.size >= 394)

        val failures = names.mapNotNull { name ->
            val bindingClass = Class.forName("com.alvetec.databinding.$name")
            val parent = FrameLayout(context)
            try {
                // Bindings of <merge> layouts only have inflate(inflater, parent), which attaches.
                val detached = bindingClass.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                if (detached != null) {
                    detached.invoke(null, inflater, parent, false)
                } else {
                    bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent)
                }
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        // Ended here, as a later test's night-mode change would otherwise recreate it.
        AppStart.endLaunchedActivities()
        assertEquals(emptyList<String>(), failures)
    }
}
