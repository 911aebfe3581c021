/*
 * Adds a hidden gesture in debug builds that opens the developer menu dialog after three quick
 * taps on a view.
 */
package com.alvetec.ui.utils

import android.content.Context
import android.view.View
import com.alvetec.BuildConfig
import com.alvetec.ui.dialog.DevMenuDialog

private const val TRIPLE_TAP_REQUIRED = 3
private const val TRIPLE_TAP_RESET_MS = 500L

/**
 * Debug only: трижды тап открывает DevMenuDialog. В release — пустая заглушка.
 */
fun View.setOnDebugTripleTapOpenDevMenu(context: Context) {
    if (!BuildConfig.DEBUG) return
    isClickable = true
    var tapCount = 0
    var lastTapMs = 0L
    // Replaces any click listener already set on the view. The counter lives in this closure, so
    // each view counts its own taps.
    setOnClickListener {
        val now = System.currentTimeMillis()
        // A gap longer than 500 ms restarts the count, and this tap then makes it one.
        if (now - lastTapMs > TRIPLE_TAP_RESET_MS) {
            tapCount = 0
        }
        tapCount++
        lastTapMs = now
        if (tapCount >= TRIPLE_TAP_REQUIRED) {
            tapCount = 0
            DevMenuDialog().show(context)
        }
    }
}
