/*
 * Runs a media gallery screen. init parses a JSON list of media and stores the start position and
 * cache directory, and getMediaFiles then hands them to the view. pageChanged keeps currentItem on
 * the visible page. The two Glide targets read currentItem: one writes the loaded image to the
 * cache and asks the view to share it, the other asks the view to save it with the item's title
 * and MIME type. init must run first, because the lateinit fields are set only there.
 */
package com.alvetec.presentation.presenters.gallery

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import com.arellomobile.mvp.InjectViewState
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.alvetec.domain.models.MotoMedia
import com.alvetec.domain.models.MotoMediaDeserializer
import com.alvetec.domain.models.MotoMediaSerializer
import com.alvetec.domain.models.UriDeserializer
import com.alvetec.domain.models.UriSerializer
import com.alvetec.presentation.presenters.base.BasePresenter
import com.alvetec.presentation.view.gallery.GalleryView
import com.alvetec.ui.fragment.gallery.AnimationActions
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.extensions.getDrawableByteArray
import java.io.File
import java.io.FileOutputStream
import org.koin.core.component.get

@InjectViewState
class GalleryPresenter : BasePresenter<GalleryView>() {

    private val appNavigator: AppNavigator = get()

    /**
     * Set only by a successful init; reading it before that throws.
     */
    lateinit var mediaFiles: List<MotoMedia>
    private var startPosition: Int = 0
    private lateinit var cacheDir: String
    var currentItem: Int = 0
        private set

    private companion object {
        private const val cacheDirName = "fans_images"
        private const val cacheImageName = "fans_image"
    }

    fun pageChanged(selectedPosition: Int) {
        currentItem = selectedPosition
    }

    /**
     * Both targets hide the loading indicator on success and on failure.
     */
    val shareTarget = object : CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // A null path means the drawable gave no bytes or is neither a GIF nor a bitmap, so
            // nothing is shared.
            val imageUri = saveImageToCache(resource) ?: run {
                viewState.hideLoading()
                return
            }
            val imagePath = File(imageUri)
            viewState.hideLoading()
            viewState.shareImage(imagePath)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            viewState.hideLoading()
        }
    }

    val saveTarget = object : CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            viewState.saveImage(
                source = resource,
                title = getMediaFileTitle(currentItem),
                description = getMediaFileTitle(currentItem),
                mimeType = getMediaFileMimeType(currentItem)
            )
            viewState.hideLoading()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            viewState.hideLoading()
        }
    }

    fun init(mediaFilesJson: String, startPosition: Int = 0, cacheDir: String) {
        try {
            val typeToken = object : TypeToken<List<MotoMedia>>() {}.type
            mediaFiles = GsonBuilder()
                .registerTypeAdapter(MotoMedia::class.java, MotoMediaDeserializer())
                .registerTypeAdapter(MotoMedia::class.java, MotoMediaSerializer())
                .registerTypeAdapter(Uri::class.java, UriDeserializer())
                .registerTypeAdapter(Uri::class.java, UriSerializer())
                .create()
                .fromJson<List<MotoMedia>>(mediaFilesJson, typeToken)
            this.startPosition = startPosition
            // currentItem starts at startPosition so that save and share work before any page
            // change.
            this.currentItem = startPosition
            this.cacheDir = cacheDir
        } catch (e: Throwable) {
            e.printStackTrace()
            appNavigator.back()
        }
    }

    fun getMediaFiles() {
        viewState.showMediaGallery(mediaFiles, startPosition)
    }

    fun mediaClicked(action: AnimationActions, withAnimation: Boolean) {
        if (action == AnimationActions.SHOW) viewState.showToolbar()
        else viewState.hideToolbar(withAnimation)
    }

    /**
     * Takes the last path segment and cuts it at the first dot, e.g. "media/ride.2.jpg" gives
     * "ride".
     */
    private fun getMediaFileTitle(index: Int): String = mediaFiles[index].fileName
        .substringAfterLast(File.separator).substringBefore(".")

    private fun getMediaFileMimeType(index: Int): String = mediaFiles[index].mimeType

    private fun saveImageToCache(image: Drawable): String? {
        val imagesDir = File(cacheDir, cacheDirName)
        imagesDir.mkdirs()
        val imageBytes = getDrawableByteArray(image) ?: return null
        // The extension depends on the drawable's class, and any other class gives null even when
        // bytes were produced.
        val ext = when (image) {
            is GifDrawable -> ".gif"
            is BitmapDrawable -> ".png"
            else -> return null
        }
        // The name is the same for each extension, so a new share overwrites the earlier cached
        // file of that type, e.g. fans_images/fans_image.png.
        val path = "$imagesDir/$cacheImageName$ext"
        FileOutputStream(path).use {
            it.write(imageBytes, 0, imageBytes.size)
        }
        return path
    }
}
