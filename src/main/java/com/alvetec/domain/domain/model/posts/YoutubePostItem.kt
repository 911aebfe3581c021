/*
 * Describes a YouTube video attached to a post: its url, title, duration and cover media. It is
 * Parcelable, writing fields in a fixed order that the parcel constructor reads back, and also
 * Serializable.
 */
package com.alvetec.domain.domain.model.posts

import android.os.Parcel
import android.os.Parcelable
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.utils.toSecondsTimeFormat
import java.io.Serializable

data class YoutubePostItem(
    val url: String,
    val title: String,
    val duration: Int,
    val cover: TusMedia
) : Parcelable, Serializable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        TusMedia.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeInt(duration)
        cover.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YoutubePostItem> {
        override fun createFromParcel(parcel: Parcel): YoutubePostItem {
            return YoutubePostItem(parcel)
        }

        override fun newArray(size: Int): Array<YoutubePostItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Converts duration into display text through toSecondsTimeFormat.
     */
    fun getDurationString() = duration.toSecondsTimeFormat()
}
