/*
 * Makes round avatars for Glide. transform crops the centre square of a pooled bitmap into a
 * circle and, for a positive width, strokes a border ring. equals, hashCode and updateDiskCacheKey
 * build the cache identity from ID, borderSize and borderColor, so images with different borders
 * are cached apart.
 */
package com.alvetec.ui.utils.extensions

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.min

/**
 * Crops the image to a centred circle and draws a ring of [borderSize] pixels in [borderColor]
 * inside its edge.
 */
class GlideCircleBorderTransform(
    private val borderSize: Float,
    @ColorInt private val borderColor: Int,
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The shorter side sets the diameter: a 300×200 image gives size 200, left 50 and top 0.
        val size = min(toTransform.width, toTransform.height)
        val left = (toTransform.width - size) / 2f
        val top = (toTransform.height - size) / 2f
        // outWidth and outHeight are ignored, so the result is size×size.
        val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val radius = size / 2f

        val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                // Shifting the shader by -left,-top puts the centre square at the canvas origin.
                setLocalMatrix(Matrix().apply { setTranslate(-left, -top) })
            }
        }
        canvas.drawCircle(radius, radius, radius, imagePaint)

        if (borderSize > 0f) {
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = borderColor
                strokeWidth = borderSize
            }
            // A stroke is centred on its path, so the radius is reduced by half the width. With
            // size 200 and border 4, the path runs at radius 98 and paints from 96 to 100.
            canvas.drawCircle(radius, radius, radius - borderSize / 2f, borderPaint)
        }
        return result
    }

    override fun equals(other: Any?) =
        other is GlideCircleBorderTransform && other.borderSize == borderSize && other.borderColor == borderColor

    override fun hashCode() = 31 * (31 * ID.hashCode() + borderSize.hashCode()) + borderColor

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
        // Eight bytes hold the float and then the colour int.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderSize).putInt(borderColor).array())
    }

    companion object {
        private const val ID = "com.alvetec.app.GlideCircleBorderTransform"
    }
}
