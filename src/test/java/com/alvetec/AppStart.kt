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
import java.io.File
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
        val backend = StandInBackend().start()
        System.setProperty(BackendHost.PROPERTY, backend.baseUrl)
        return {
            System.clearProperty(BackendHost.PROPERTY)
            backend.stop()
        }
    }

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
        var shown = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        waitFor("${main.javaClass.simpleName} to settle") {
            val now = shownTexts(main)
            if (now != shown) {
                shown = now
                stableSince = System.currentTimeMillis()
            }
            main.takeIf { System.currentTimeMillis() - stableSince >= SETTLED_MILLIS }
        }
        return main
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
    private fun <T> waitFor(what: String, result: () -> T?): T {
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

    private const val SETTLED_MILLIS = 2_000L
    private const val TIMEOUT_MILLIS = 60_000L
}
