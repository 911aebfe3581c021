/*
 * Attaches a global-layout listener to the activity's decor view. On each layout it reads the root
 * window insets for IME visibility and calls back only when that flag flips, and it detaches when
 * the activity is destroyed.
 */
package com.alvetec.ui.utils.keyboard

import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports whether the soft keyboard is shown, once per change, while the activity lives.
 */
object KeyboardStateEvent {

    fun setEventListener(activity: ComponentActivity, listener: (Boolean) -> Unit) {
        val decorView = activity.window.decorView
        // The flag starts false, so a keyboard that starts out hidden fires nothing. Each
        // setEventListener call keeps its own flag.
        var isOpen = false
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Missing insets, before the view is attached, count as hidden.
            val imeVisible = ViewCompat.getRootWindowInsets(decorView)
                ?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (imeVisible != isOpen) {
                isOpen = imeVisible
                listener(imeVisible)
            }
        }
        decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            }
        })
    }
}
