package com.alvetec.ui.utils.extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RemoveTransparentTransformation(val bgColor: Int) : BitmapTransformation() {
    /**
     * Every instance compares equal and writes the same cache key, whatever bgColor is.
     */
    override fun equals(other: Any?) = other is RemoveTransparentTransformation
    override fun hashCode() = ID.hashCode()


    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Only bitmaps reporting alpha are redrawn; opaque ones are returned unchanged.
        return if (toTransform.hasAlpha()) {
            val result = Bitmap.createBitmap(toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888)
            // Background is filled before drawing, so transparent pixels of the source end up as
            // bgColor.
            result.eraseColor(bgColor)
            val canvas = Canvas(result)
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
