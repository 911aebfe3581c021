/*
 * Permission checks for an activity or a fragment's host activity, and a helper that runs a
 * coroutine block tied to the fragment's view lifecycle.
 */
package com.alvetec.ui.utils.extensions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun Fragment.isPermissionGranted(permission: String): Boolean {
    // A detached fragment throws here instead of returning false.
    val currentActivity = activity ?: throw IllegalArgumentException("Fragment not attach to activity")
    return ContextCompat.checkSelfPermission(
        currentActivity,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun Activity.isPermissionGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}
/**
 * viewLifecycleOwner throws outside the span from onCreateView to onDestroyView, and the job is
 * cancelled when the view is destroyed.
 */
fun Fragment.subToVm(block: suspend CoroutineScope.() -> Unit): Job = viewLifecycleOwner.lifecycleScope.launchWhenCreated { block() }
