/*
 * A Glide transformation that draws a bitmap, centred and unscaled, onto a new square as wide as
 * its longer side, then cuts that square to a circle with a clamped BitmapShader. outWidth and
 * outHeight are ignored, so the output size follows the input.
 */
package com.alvetec.ui.utils.extensions

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.max

object FitCenterCircleTransformation : BitmapTransformation() {

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The object has no parameters, so a fixed key is enough to tell its cached results apart.
        messageDigest.update(FIT_CENTER_CIRCLE_ID_BYTES)
    }

    private fun createScaledBitmap(source: Bitmap, size: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)
        val paint = Paint()

        // Integer offsets centre the source; for example, a 100x60 source in a 100 square is drawn
        // at x 0, y 20.
        val actualX = size / 2 - source.width / 2
        val actualY = size / 2 - source.height / 2

        canvas.drawBitmap(source, actualX.toFloat(), actualY.toFloat(), paint)
        return bitmap
    }

    private fun createCircleBitmap(source: Bitmap): Bitmap {
        val bitmap =
            Bitmap.createBitmap(source.width, source.height, source.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        val paint = Paint()
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        // Height alone gives the centre and radius, because transform only passes square bitmaps
        // here.
        val radius = bitmap.height / 2f
        canvas.drawCircle(radius, radius, radius, paint)
        return bitmap
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val newSize = max(toTransform.width, toTransform.height)

        val squaredBitmap = createScaledBitmap(toTransform, newSize)
        return createCircleBitmap(squaredBitmap)
    }
}
