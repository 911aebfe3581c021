/*
 * Carries one picked video's Uri, display name, length in whole seconds and pixel size, passable
 * between components as a Parcelable.
 */
package com.alvetec.ui.activity.picker.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class VideoDto(
        val videoUri: Uri,
        val name: String,
        val length: Int,
        val width: Int,
        val height: Int
) : Parcelable {

    /**
     * Square videos count as vertical because equality passes the check, so 1080x1080 gives true.
     */
    val isVertical: Boolean
        get() = (height >= width)

    /**
     * The write order must mirror createFromParcel (Uri, name, length, width, height), since the
     * three ints are read back purely by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(videoUri, flags)
        parcel.writeString(name)
        parcel.writeInt(length)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoDto> = object : Parcelable.Creator<VideoDto> {
            override fun createFromParcel(parcel: Parcel): VideoDto =
                    VideoDto(
                            parcel.readParcelable(VideoDto::class.java.classLoader)!!,
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt(),
                            parcel.readInt()
                    )

            override fun newArray(size: Int): Array<VideoDto?> = arrayOfNulls(size)
        }
    }
}
