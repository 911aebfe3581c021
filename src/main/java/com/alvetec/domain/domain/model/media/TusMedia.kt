/*
 * Holds one image or video entry and builds its full URLs by joining a prefix to a relative path.
 * From there it becomes a MotoMedia variant, a Media3 MediaItem for playback, or a Parcel. The
 * big/preview URL takes its prefix from the caller, while the medium, small, full and video URLs
 * use url_domain. Each sized URL falls back to url when its own path is null. Parcelling writes
 * fields in a fixed order with 0/1 presence flags, and createFromParcel must read them back in
 * that same order.
 */
package com.alvetec.domain.domain.model.media

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.alvetec.data.data.utils.isVideoFromExtension
import com.alvetec.domain.domain.model.base.BaseItemStringId
import com.alvetec.domain.models.MotoMedia
import java.io.Serializable
import java.util.UUID

data class TusMedia(
    override val id: String?,
    val media_type: MediaType?,
    private val url: String,
    val url_domain: String,
    val filetype: String?,
    val filename: String?,
    val width: Double,
    val height: Double,
    private val image_big: String?,
    private val image_medium: String?,
    private val image_small: String?,
    val order: Int?,
    val default: Boolean?,
) : Serializable, Parcelable, BaseItemStringId {

    // An image counts as long when it is more than 1.5 times taller than wide
    private val isLongImage = if (width > 0) {
        // For example, height 200 over width 100 gives 2.0, so the image is long; 150 over 100
        // gives exactly 1.5 and is not.
        height / width > 1.5
    } else {
        // Zero or negative width lands here, so the division is never done with a width of 0.
        false
    }

    override fun describeContents(): Int {
        return 0
    }

    private fun getUrlDomainToUse(): String {
        return url_domain
    }

    fun isVideo(): Boolean {
        return when (media_type) {
            MediaType.VIDEO -> true
            MediaType.IMAGE -> false
            else -> {
                // Reached for a null media_type or any value other than VIDEO and IMAGE; a null
                // filetype then counts as not video.
                filetype?.isVideoFromExtension() ?: false
            }
        }
    }

    fun isImage(): Boolean {
        // Unlike isVideo, there is no extension fallback, so a null media_type is never treated as
        // an image.
        return media_type == MediaType.IMAGE
    }

    fun defaultThumbnail(): String {
        return fullSmallUrl

    }

    fun isLongImage(): Boolean {
        return isLongImage
    }

    fun getPreviewUrl(baseUrl: String): String {
        return getFullBigUrl(baseUrl)
    }

    fun getFullBigUrl(baseUrl: String): String {
        // With image_big null the result is baseUrl followed by url; otherwise it is baseUrl
        // followed by image_big.
        return baseUrl + (if (image_big == null) {
            url
        } else {
            image_big
        })
    }

    val fullMediumUrl: String get() {
        return getUrlDomainToUse() + (if (image_medium == null) {
            url
        } else {
            image_medium
        })
    }

    val fullSmallUrl: String get() {
        return getUrlDomainToUse() + (if (image_small == null) {
            url
        } else {
            image_small
        })
    }

    fun getVideoFullUrl(): String {
        return getUrlDomainToUse() + url
    }

    val fullUrl: String get() {
        return getUrlDomainToUse() + url
    }

    /**
     * Gives null for a null or other media_type even when isVideo would report true from the file
     * extension.
     */
    fun toMotoMedia(): MotoMedia? {
        return when (media_type) {
            MediaType.VIDEO -> MotoMedia.Video(this)
            MediaType.IMAGE -> MotoMedia.Image(this)
            else -> null
        }
    }
    /**
     * A null id gets a fresh random UUID, so such items get a different media id on each call. The
     * URI is always url_domain plus url and never a sized image path.
     */
    fun toMediaItem(title: String, creator: String): MediaItem {
        return MediaItem.Builder()
            .setMediaId(id ?: UUID.randomUUID().toString())
            .apply {
                val url = getVideoFullUrl()
                Log.d("APP_TAG", "TusMedia toMediaItem: getVideoFullUrl $url")
                setUri(url)
            }
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(title)
                    .setArtist(creator)
                    .build()
            )
            .build()
    }
    fun isDefaultPicture(): Boolean = default ?: false

    /**
     * Strings are written as they are, nulls included; media_type, order and default first get a
     * 0/1 presence flag, and default is then stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (media_type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(media_type.name)
        }
        dest.writeString(url)
        dest.writeString(url_domain)
        dest.writeString(filetype)
        dest.writeString(filename)
        dest.writeDouble(width)
        dest.writeDouble(height)
        dest.writeString(image_big)
        dest.writeString(image_medium)
        dest.writeString(image_small)

        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(order)
        }

        if (default == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (default) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TusMedia> {
        override fun createFromParcel(parcel: Parcel): TusMedia {
            val id = parcel.readString()
            // A flag of 0 means nothing else was written for that field, so the next read moves
            // straight on to the following field.
            val media_type = if (parcel.readInt() == 0) null else MediaType.valueOf(parcel.readString()!!)
            // url and url_domain are non-null constructor parameters, so a null read here throws
            // instead of building the object.
            val url = parcel.readString()!!
            val url_domain = parcel.readString()!!
            val filetype = parcel.readString()
            val filename = parcel.readString()
            val width = parcel.readDouble()
            val height = parcel.readDouble()
            val image_big = parcel.readString()
            val image_medium = parcel.readString()
            val image_small = parcel.readString()
            val order = if (parcel.readInt() == 0) null else parcel.readInt()
            val default = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            return TusMedia(
                id = id,
                media_type = media_type,
                url = url,
                url_domain = url_domain,
                filetype = filetype,
                filename = filename,
                width = width,
                height = height,
                image_big = image_big,
                image_medium = image_medium,
                image_small = image_small,
                order = order,
                default = default
            )
        }

        override fun newArray(size: Int): Array<TusMedia?> {
            return arrayOfNulls(size)
        }
    }
}
