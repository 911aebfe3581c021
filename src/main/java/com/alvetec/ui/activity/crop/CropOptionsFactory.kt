/*
 * Builds uCrop Options for three crop modes. Each public builder starts from a shared base with
 * colors, a non-light status bar and a toolbar title, then adds its own geometry: a square crop
 * with a circular overlay, a fixed 2:1 ratio, or free-style cropping.
 */
package com.alvetec.ui.activity.crop

import android.content.Context
import android.graphics.Color
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.yalantis.ucrop.UCrop.Options

object CropOptionsFactory {

    fun createCircleCropOptions(
            context: Context,
            @StringRes toolbarTitle: Int? = null
    ): Options = createBaseOptions(context, toolbarTitle).apply {
        setCircleDimmedLayer(true)
        // Locks the crop rectangle to a square to match the circular dimmed overlay.
        withAspectRatio(1f, 1f)
    }

    fun createCoverCropOptions(
            context: Context,
            @StringRes toolbarTitle: Int? = null
    ): Options = createBaseOptions(context, toolbarTitle).apply {
        // Width is twice the height, so a 1000-pixel-wide crop comes out 500 pixels tall.
        withAspectRatio(2f, 1f)
    }

    fun createMakePostCropOption(
            context: Context,
            @StringRes toolbarTitle: Int? = null
    ): Options = createBaseOptions(context, toolbarTitle).apply {
        setFreeStyleCropEnabled(true)
    }

    private fun createBaseOptions(
            context: Context,
            @StringRes toolbarTitle: Int?
    ): Options {
        val toolbarColor: Int = ContextCompat.getColor(context, R.color.colorBlack)
        val statusBarColor: Int = ContextCompat.getColor(context, R.color.colorFill6)

        return Options().apply {
            setToolbarWidgetColor(Color.WHITE)
            setToolbarColor(statusBarColor)
            setStatusBarLight(false)
            setActiveControlsWidgetColor(ContextCompat.getColor(context, R.color.colorIconAccent))
            setRootViewBackgroundColor(toolbarColor)
            setLogoColor(ContextCompat.getColor(context, R.color.colorFill5))
            // A null title falls back to R.string.title_edit_photo, so callers who pass nothing
            // still get a titled toolbar.
            setToolbarTitle(context.getString(toolbarTitle ?: R.string.title_edit_photo))
        }
    }
}
