package com.alvetec.ui.utils.extensions

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Rounds the two top corners with [radius] pixels and keeps the bottom corners square, as used
 * for images at the top of a card.
 */
class RoundedCornersTransformation(private val radius: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val canvas = Canvas(result)
        // A rounded rectangle for the top half and a plain one over the bottom half.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        canvas.drawRect(RectF(0f, height / 2f, width.toFloat(), height.toFloat()), paint)
        return result
    }

    override fun equals(other: Any?) = other is RoundedCornersTransformation && other.radius == radius

    override fun hashCode() = 31 * ID.hashCode() + radius.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array())
    }

    companion object {
        private const val ID = "com.alvetec.app.RoundedCornersTransformation"
    }
}
