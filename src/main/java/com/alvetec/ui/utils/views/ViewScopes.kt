/*
 * Runs a suspend task on Dispatchers.Default and hands its result to onResult on the main thread,
 * tied to the view: detaching the view from the window cancels the scope.
 */
package com.alvetec.ui.utils.views

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T, R : View> R.doAsync(
    backgroundTask: suspend () -> T,
    onResult: (R, T) -> Unit
): Job {

    // Each call gets a fresh scope, so cancelling it affects only this task.
    val jobScope = CoroutineScope(Dispatchers.Default)

    // Cancels the work once the view leaves the window
    val listener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            jobScope.cancel()
        }
    }

    addOnAttachStateChangeListener(listener)

    return jobScope.launch {

        val result =
            try {
                backgroundTask()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

        // Skips the callback when a detach cancelled the scope while the task ran.
        if (isActive) {
            try {
                withContext(Dispatchers.Main) {
                    // A failed task still reports back, with a null result
                    @Suppress("UNCHECKED_CAST")
                    onResult(this@doAsync, result as T)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This runs whether or not the callback ran, so the listener does not outlive the task.
        removeOnAttachStateChangeListener(listener)
    }
}
