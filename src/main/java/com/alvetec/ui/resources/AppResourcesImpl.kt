/*
 * Sends each AppResources lookup to the given Context: strings through the context itself,
 * plurals, dimensions and drawables through its Resources, and colours through ContextCompat.
 */
package com.alvetec.ui.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Reads every resource through the application context, so the lookups follow its current
 * configuration and theme.
 */
class AppResourcesImpl(private val context: Context) : AppResources {

    override fun getString(id: Int): String = context.getString(id)

    /**
     * The single arg fills one format placeholder, even when it is null.
     */
    override fun getString(id: Int, arg: Any?): String = context.getString(id, arg)

    /**
     * The spread passes each element as its own format argument, not the whole array as one.
     */
    override fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    /**
     * Only picks the plural form for quantity; with no format arguments, a placeholder in the
     * chosen string is returned as written.
     */
    override fun getQuantityString(id: Int, quantity: Int): String =
        context.resources.getQuantityString(id, quantity)

    override fun getQuantityString(id: Int, quantity: Int, vararg args: Any?): String =
        context.resources.getQuantityString(id, quantity, *args)

    override fun getDimension(id: Int): Float = context.resources.getDimension(id)

    /**
     * Theme attributes inside the drawable resolve against the context's theme.
     */
    override fun getDrawable(id: Int): Drawable = context.resources.getDrawable(id, context.theme)

    override fun getColor(id: Int): Int = ContextCompat.getColor(context, id)
}
