package com.alvetec.ui.utils.extensions

import android.view.View

/**
 * Shows the view, or with false removes it from the layout like [gone].
 */
fun View.visible(isVisible: Boolean = true) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}
