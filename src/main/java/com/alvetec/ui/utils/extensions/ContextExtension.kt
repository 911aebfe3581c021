/*
 * Context helpers for sharing text and links through a system chooser, toggling the keyboard for a
 * given view, tinting menu icons, opening links in a custom tab and building cache Uris for
 * cropped images. saveImage inserts a MediaStore image row and writes into it the bytes that
 * getDrawableByteArray takes from a GIF or bitmap drawable. If writing fails, it deletes the row
 * again. The chooser-based helpers swallow ActivityNotFoundException, so when no app can handle
 * the intent nothing happens.
 */
package com.alvetec.ui.utils.extensions

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.alvetec.domain.repositories.MediaDataRepository
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer

fun Context.shareText(text: String, title: String) {
    val sharingIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    try {
        startActivity(Intent.createChooser(sharingIntent, title))
    } catch (_: ActivityNotFoundException) {
    }
}

fun Context.shareText(text: String, @StringRes resId: Int) {
    val title = getString(resId)
    shareText(text, title)
}

fun Context.showKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.setMenuIconTint(item: MenuItem, @ColorRes color: Int) {
    // SRC_IN keeps the icon's alpha shape and replaces its colour; an item with no icon is left as
    // is.
    item.icon?.colorFilter = PorterDuffColorFilter(
        ContextCompat.getColor(this, color),
        PorterDuff.Mode.SRC_IN
    )
}

fun Context.shareUrl(url: String, @StringRes titleResId: Int) {
    val title = getString(titleResId)
    shareUrl(url, title)
}

fun Context.shareUrl(url: String, title: String) {
    // ACTION_VIEW makes the chooser offer apps that open the URL, not apps that send text.
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = url.toUri()
    try {
        startActivity(Intent.createChooser(intent, title))
    } catch (_: ActivityNotFoundException) {
    }
}

fun getDrawableByteArray(drawable: Drawable): ByteArray? {
    return when (drawable) {
        is GifDrawable -> {
            // duplicate() shares the bytes but has its own position and limit, so clear() can
            // rewind it to 0 and the whole capacity is copied without moving the drawable's
            // buffer.
            val byteBuffer = drawable.buffer
            val bytes = ByteArray(byteBuffer.capacity())
            ((byteBuffer.duplicate() as Buffer).clear() as ByteBuffer).get(bytes)
            bytes
        }

        is BitmapDrawable -> with(drawable.bitmap) {
            // A recycled bitmap cannot be compressed, so it gives null; PNG is lossless, so the
            // quality value 100 has no effect.
            if (!isRecycled) {
                ByteArrayOutputStream().use { stream ->
                    compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.toByteArray()
                }
            } else null
        }

        else -> null
    }
}
fun Context.saveImage(
    source: Drawable,
    title: String = "",
    description: String = "",
    mimeType: String = ""
): Uri? {
    val cr = contentResolver ?: return null

    val values = ContentValues().apply {
        put(MediaStore.Images.Media.TITLE, title)
        put(MediaStore.Images.Media.DISPLAY_NAME, title)
        put(MediaStore.Images.Media.DESCRIPTION, description)
        put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis())
        if (SDK_INT >= Build.VERSION_CODES.Q)
            put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
    }

    var url: Uri? = null

    try {
        try {
            // If insert returns null, the !! throws; the catch below then finds url still null,
            // and null is returned.
            url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!

            // A drawable that yields no bytes, meaning neither a GIF nor a live bitmap, makes it!!
            // throw, so the catch deletes the row just inserted.
            cr.openOutputStream(url).use { stream ->
                getDrawableByteArray(source).let { stream!!.write(it!!, 0, it.size) }
            }
        } catch (e: Exception) {
            // remove the half-written entry
            url?.let { cr.delete(it, null, null) }
            url = null
        }
    } catch (e: Throwable) {
        // any other failure still returns the uri as it is
    }
    return url
}

fun Context.openLink(link: String) {
    val url = if (!link.startsWith("http://") && !link.startsWith("https://"))
        "https://$link" else link
    val builder = CustomTabsIntent.Builder()
    val customTabsIntent = builder.build()
    customTabsIntent.launchUrl(this, Uri.parse(url))
}

// used to save file when user crop image
fun Context.getCacheCropImageUri(fileUri: Uri, prefix: String = ""): Uri {
    // Only the last path segment of the name is kept, so prefix crop with name a/b.png gives
    // crop_b.png in cacheDir; no file is created.
    val fileName = MediaDataRepository.getFileName(contentResolver, fileUri)
    return File(cacheDir, "${prefix}_${File(fileName).name}").toUri()
}

fun Context.getCacheCropImageUri(prefix: String): Uri {
    // This overload creates an empty, uniquely named .jpg in cacheDir, so each call returns a new
    // Uri; createTempFile throws if prefix is shorter than three characters.
    return File.createTempFile(prefix, ".jpg", cacheDir).toUri()
}
