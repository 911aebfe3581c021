/*
 * Defines a resource lookup contract keyed by Android resource IDs that returns formatted strings,
 * plurals, dimensions, drawables and packed color ints. Callers can depend on it in place of a
 * Context.
 */
package com.alvetec.ui.resources

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface AppResources {

    fun getString(@StringRes id: Int): String

    fun getString(@StringRes id: Int, arg: Any?): String

    fun getString(@StringRes id: Int, vararg args: Any?): String

    fun getQuantityString(@PluralsRes id: Int, quantity: Int): String

    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any?): String

    fun getDimension(@DimenRes id: Int): Float

    fun getDrawable(@DrawableRes id: Int): Drawable

    @ColorInt
    fun getColor(@ColorRes id: Int): Int

    companion object {
        /**
         * Zero, which Android never assigns to a real resource, serves as a "no resource" marker.
         */
        const val ID_NULL = 0
    }
}
