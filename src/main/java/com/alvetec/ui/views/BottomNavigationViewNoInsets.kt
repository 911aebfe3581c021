/*
 * Subclasses `BottomNavigationView` so that every constructor path ends with no window insets
 * listener attached.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

// Bottom navigation view with the default window insets handling removed
class BottomNavigationViewNoInsets : BottomNavigationView {
    /**
     * Clearing happens after super returns, so it replaces any listener installed while super ran.
     */
    constructor(context: Context) : super(context) {
        setOnApplyWindowInsetsListener(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnApplyWindowInsetsListener(null)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOnApplyWindowInsetsListener(null)
    }
}
