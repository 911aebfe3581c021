/*
 * A Glide transformation that flattens bitmaps with an alpha channel onto a solid bgColor. Bitmaps
 * without alpha are returned unchanged. The cache key and equality both depend on bgColor, so
 * results for different colors are cached separately.
 */
package com.alvetec.ui.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

class RemoveTransparentTransformation(val bgColor: Int) : BitmapTransformation() {
    /**
     * Instances compare equal and write the same cache key only when bgColor matches.
     */
    override fun equals(other: Any?) = other is RemoveTransparentTransformation && other.bgColor == bgColor
    /**
     * Mixes the ID hash with bgColor so that equal instances also have equal hash codes.
     */
    override fun hashCode() = 31 * ID.hashCode() + bgColor


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // bgColor is written as four big-endian bytes after the ID bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(bgColor).array())
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return if (toTransform.hasAlpha()) {
            // A null config falls back to ARGB_8888. The new bitmap is created directly rather
            // than taken from the pool.
            val result = Bitmap.createBitmap(toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888)
            result.eraseColor(bgColor)
            val canvas = Canvas(result)
            // A null paint draws the source over the erased background, so transparent pixels end
            // up showing bgColor.
            canvas.drawBitmap(toTransform, 0.0f, 0.0f, null)
            result
        } else {
            toTransform
        }
    }

    companion object {
        private const val ID = "com.alvetec.app.RemoveTransparentTransformation"
        private val ID_BYTES = ID.toByteArray()
    }
}
