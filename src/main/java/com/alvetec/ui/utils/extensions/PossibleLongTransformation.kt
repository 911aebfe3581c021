/*
 * A Glide bitmap transformation that crops tall images to a centered band 1.5 times their width
 * and keeps shorter images at full size. It ignores outWidth and outHeight. The output bitmap
 * comes from the pool as ARGB_8888, and the input is copied into it through a source rectangle.
 * The fixed ID, which includes VERSION, is the only input to the disk cache key.
 */
package com.alvetec.ui.utils.extensions

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class PossibleLongTransformation : BitmapTransformation() {

    companion object {
        private const val VERSION = 2
        private const val ID = "com.alvetec.ui.utils.extensions.GlideExtension.$VERSION"
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val aspectRatio = toTransform.height.toFloat() / toTransform.width.toFloat()
        val isLong = aspectRatio > 1.5f
        val width = toTransform.width
        // For a 400x1000 image the ratio is 2.5, so the height becomes 600. A 400x500 image has a
        // ratio of 1.25 and keeps its 500 rows.
        val height = if (isLong) (width * 1.5).toInt() else toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // For a source 1000 tall and a band 600 tall, the start is 200 and the end is 800. When
        // the image is not long, the band spans the whole image from 0 to its height.
        val centeredStart = (toTransform.height / 2) - (height / 2)
        val centeredEnd = centeredStart + height

        val rect = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
        val rectClip = Rect(0, centeredStart, width, centeredEnd)
        canvas.drawBitmap(toTransform, rectClip, rect, paint)

        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }
}
