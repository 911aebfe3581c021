package com.alvetec

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.alvetec.data.data.api.utils.service.BackendHost
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.DeepLinkRouter
import java.io.File
import java.net.URI
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The program's start as the launcher makes it, under Robolectric: the app's own Application and
 * manifest, the launcher intent to SplashActivity, then the activity it starts (MainActivity)
 * until its first screen has settled.
 */
object AppStart {

    /**
     * Starts the backend stand-in and points the app's hosts at it through the one setting they
     * share; the returned function stops it.
     */
    fun startBackend(): () -> Unit {
        val backend = newBackend()
        System.setProperty(BackendHost.PROPERTY, backend.baseUrl)
        return {
            System.clearProperty(BackendHost.PROPERTY)
            backend.stop()
        }
    }

    /**
     * A new, empty backend stand-in. Robolectric runs every test in one process, where the app's
     * objects (AppNavigationManager, DeepLinkRouter, MxHolder) keep the services of the first
     * start, as a real process keeps them for its life; so each backend listens on the port of the
     * first, where those services reach it.
     */
    fun newBackend(): StandInBackend {
        val backend = StandInBackend().start(port)
        port = URI(backend.baseUrl).port
        return backend
    }

    private var port = 0

    /**
     * Sends the launcher intent and follows the activity it starts; returns that activity once
     * the texts it shows have stopped changing.
     */
    fun launch(): Activity {
        val application = ApplicationProvider.getApplicationContext<Application>()
        val launcherIntent = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: error("the manifest declares no launcher activity")
        val splash = Robolectric.buildActivity(activityClass(launcherIntent.component!!.className), launcherIntent).setup().get()
        val next = waitFor("the activity that ${splash.javaClass.simpleName} starts") {
            shadowOf(application).nextStartedActivity
        }
        val main = Robolectric.buildActivity(activityClass(next.component!!.className), next).setup().get()
        settle(main)
        return main
    }

    /** Runs the app's work until the texts the activity shows have stopped changing. */
    fun settle(activity: Activity) {
        var shown = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        waitFor("${activity.javaClass.simpleName} to settle") {
            val now = shownTexts(activity)
            if (now != shown) {
                shown = now
                stableSince = System.currentTimeMillis()
            }
            activity.takeIf { System.currentTimeMillis() - stableSince >= SETTLED_MILLIS }
        }
    }

    /**
     * Registers a new user through the app's own AuthUseCase, which signs it in as the sign-up
     * screens do; returns its user name (password [PASSWORD], e-mail `<name>@example.com`).
     */
    fun signUp(base: String = "driver"): String {
        val name = "${base}_${UUID.randomUUID().toString().take(8)}"
        runBlocking { GlobalContext.get().get<AuthUseCase>().register("", name, base, "Driver", "$name@example.com", PASSWORD) }
        return name
    }

    /**
     * Gives [command] to the app's navigator, as a screen does, and returns the screen on top once
     * the activity has settled.
     */
    fun navigate(activity: Activity, command: AppNavigator.() -> Unit): Fragment {
        GlobalContext.get().get<AppNavigator>().command()
        settle(activity)
        return shownFragments(activity).last()
    }

    /** The first view under [root] that shows [text] (or has it as its hint). */
    fun viewWithText(root: View, text: String): View? {
        if (root is TextView && (root.text?.toString() == text || (root as? EditText)?.hint?.toString() == text)) return root
        if (root is ViewGroup) {
            for (index in 0 until root.childCount) viewWithText(root.getChildAt(index), text)?.let { return it }
        }
        return null
    }

    /**
     * Robolectric runs every test in one process, where DeepLinkRouter (an object) keeps the
     * services it injected from the first test's Koin; this hands it this test's, as a new
     * process would.
     */
    fun deepLinkRouterOfThisStart() {
        mapOf("appNavigator" to AppNavigator::class, "authRepository" to AuthRepository::class, "authorRepository" to AuthorRepository::class)
            .forEach { (name, type) ->
                val delegate = DeepLinkRouter::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null)
                delegate.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(delegate, GlobalContext.get().get<Any>(type))
            }
    }

    /** The fragments the activity shows, the navigation host's destinations among them. */
    fun shownFragments(activity: Activity): List<Fragment> {
        fun shown(fragments: List<Fragment>): List<Fragment> =
            fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }
        return shown((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    /**
     * The texts the activity's window shows, in the order of its view tree; an empty field
     * shows its hint.
     */
    fun shownTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun visit(view: View) {
            if (!view.isShown) return
            if (view is TextView) {
                val text = view.text?.takeIf { it.isNotBlank() } ?: (view as? EditText)?.hint
                text?.takeIf { it.isNotBlank() }?.let { texts += it.toString() }
            }
            if (view is ViewGroup) {
                for (index in 0 until view.childCount) visit(view.getChildAt(index))
            }
        }
        visit(activity.window.decorView)
        return texts
    }

    /** Draws the activity's window into a PNG file (needs Robolectric's native graphics). */
    fun screenshot(activity: Activity, file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Runs the main looper and gives the app's background work time until [result] gives a
     * value.
     */
    fun <T> waitFor(what: String, result: () -> T?): T {
        val deadline = System.currentTimeMillis() + TIMEOUT_MILLIS
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out waiting for $what")
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<Activity>

    const val PASSWORD = "secret1"
    private const val SETTLED_MILLIS = 800L
    private const val TIMEOUT_MILLIS = 60_000L
}
