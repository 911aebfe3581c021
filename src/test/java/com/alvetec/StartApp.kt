package com.alvetec

import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Starts the program (README, "Start"): `mvn -q test -Dtest=StartApp`. Starts the backend stand-in,
 * launches the app, prints the texts its first screen shows, in order, and writes the screen to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h800dp-xhdpi", shadows = [ManifestProvidersShadow::class])
class StartApp {

    private lateinit var stopBackend: () -> Unit

    @Before
    fun setUp() {
        // The backend runs before the Application is created, so every service the app builds
        // reaches it.
        stopKoin()
        stopBackend = AppStart.startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
        stopBackend()
    }

    @Test
    fun start() {
        val activity = AppStart.launch()
        println("--- ${(listOf(activity) + AppStart.shownFragments(activity)).joinToString(" > ") { it.javaClass.simpleName }}")
        AppStart.shownTexts(activity).forEach(::println)
        val file = File("target/start-screen.png")
        AppStart.screenshot(activity, file)
        println("--- screenshot: ${file.absolutePath}")
    }
}
