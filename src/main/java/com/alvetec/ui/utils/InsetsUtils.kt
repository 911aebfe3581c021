/*
 * Installs window insets listeners that turn the status bar or bottom insets into a view's top or
 * bottom margin or padding. A view holds one such listener, so each call replaces the previous
 * one. Every listener returns the insets unconsumed, so they keep reaching child views.
 */
package com.alvetec.ui.utils

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.alvetec.R

/**
 * Replaces the top margin with the status bar height, so the view's layout params must be
 * MarginLayoutParams for the cast. requestApplyInsets triggers the first pass.
 */
fun View.applyStatusBarInsetsAsMargin() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->

        val params = v.layoutParams as ViewGroup.MarginLayoutParams

        // Apply the status bar insets as top margin
        params.setMargins(
            params.leftMargin,
            insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
            params.rightMargin,
            params.bottomMargin
        )
        v.layoutParams = params

        insets
    }
    requestApplyInsets()
}

/**
 * Works like the function above but keeps baseMargin on top, so with baseMargin 16 and a 24 px
 * status bar the top margin becomes 40.
 */
fun View.applyStatusBarInsetsAsMarginWithBase(baseMargin: Int) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->

        val params = v.layoutParams as ViewGroup.MarginLayoutParams

        // Apply the status bar insets as top margin
        params.setMargins(
            params.leftMargin,
            baseMargin + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
            params.rightMargin,
            params.bottomMargin
        )
        v.layoutParams = params

        insets
    }
    requestApplyInsets()
}

/**
 * Sets the top padding to the status bar height, overwriting any top padding from the layout.
 */
fun View.applyStatusBarInsetsAsPadding() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->

        v.setPadding(
            v.paddingLeft,
            insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
            v.paddingRight,
            v.paddingBottom
        )

        insets
    }
    requestApplyInsets()
}

/**
 * The logging listener is replaced at once by the one installed below, which takes the larger of
 * the keyboard and system bar bottom insets.
 */
fun View.applyBottomInsetsAsPadding(src: String? = null) {
    Log.d("APP_TAG", "applyBottomInsetsAsPadding: src $src")
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        Log.d("APP_TAG", "applyBottomInsetsAsPadding: src $src setOnApplyWindowInsetsListener appear")
        insets
    }
    applyHighestBottomInsetAsPadding(listOf(WindowInsetsCompat.Type.ime(), WindowInsetsCompat.Type.systemBars()), src)
}

/**
 * Pads the bottom by the largest bottom inset among types, so a 900 px keyboard and a 48 px
 * navigation bar give a padding of 900. An empty list throws. No inset request is made here, so
 * the padding first appears at the next insets dispatch.
 */
fun View.applyHighestBottomInsetAsPadding(types: List<Int>, src: String?) {

    if (types.isEmpty()) {
        throw IllegalArgumentException()
    }

    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        var highest = 0

        types.forEach {
            insets.getInsets(it).bottom.let { keyboardVisibleHeight ->
                if (keyboardVisibleHeight > highest) {
                    highest = keyboardVisibleHeight
                }
            }
        }

        val highestToUse = highest

        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            highestToUse
        )

        insets
    }
}

/**
 * Installs the same placeholder listener as applyBottomInsetsAsPadding, which the call below
 * replaces; the inset here goes to the bottom margin.
 */
fun View.applyBottomInsetsAsMargin(src: String? = null) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        insets
    }
    applyHighestBottomInsetAsMargin(listOf(WindowInsetsCompat.Type.ime(), WindowInsetsCompat.Type.systemBars()), src)
}

fun View.applyHighestBottomInsetAsMargin(types: List<Int>, src: String? = null) {

    if (types.isEmpty()) {
        throw IllegalArgumentException()
    }
    Log.d("APP_TAG", "applyHighestBottomInsetAsMargin: src $src")

    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        Log.d("APP_TAG", "applyHighestBottomInsetAsMargin: setOnApplyWindowInsetsListener src $src")
        var highest = 0

        types.forEach {
            insets.getInsets(it).bottom.let { inset ->
                if (inset > highest) {
                    highest = inset
                }
            }
        }

        val removingPixels = v.resources.getDimensionPixelSize(R.dimen.redesign_default_margin_2_4)

        // Insets above 50 px are reduced by the dimension's pixel size, while smaller ones are
        // used whole, so a 48 px bar stays 48.
        val highestToUse = if (highest > 50) {
            highest - removingPixels
        } else {
            highest
        }

        Log.d("APP_TAG", "applyHighestBottomInsetAsMargin: setOnApplyWindowInsetsListener src $src highest $highest removingPixels $removingPixels highestToUse $highestToUse")

        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->

            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                highestToUse
            )

            v.layoutParams = params
        }

        insets
    }
}

/**
 * Insets are dispatched only to attached views, so an earlier request would have no effect. The
 * listener waits for attachment, requests once and then removes itself.
 */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) {
        // We're already attached, just request as normal
        requestApplyInsets()
    } else {
        // We're not attached to the hierarchy, add a listener to
        // request when we are
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
