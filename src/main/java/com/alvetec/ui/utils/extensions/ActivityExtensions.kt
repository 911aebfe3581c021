/*
 * Shows or hides the soft keyboard for whichever view holds focus in a possibly null activity,
 * doing nothing when there is none, and adds a no-argument launch for launchers whose input type
 * is Void?.
 */
package com.alvetec.ui.utils.extensions

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher

fun Activity?.hideKeyboard() {
    if (this != null && currentFocus != null) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    }
}

fun Activity?.showKeyboard() {
    if (this != null && currentFocus != null) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun ActivityResultLauncher<Void?>.launch() {
    // Null is the only value a Void? input can take.
    launch(null)
}
