/*
 * Carries one picked image's content Uri, display name and pixel size, and lets it pass between
 * Android components as a Parcelable.
 */
package com.alvetec.ui.activity.picker.media

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ImageDto(
        val uri: Uri,
        val name: String,
        val width: Int,
        val height: Int
) : Parcelable {

    /**
     * The write order must match the reads in createFromParcel, because swapping the width and
     * height writes would silently transpose the dimensions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(name)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageDto> = object : Parcelable.Creator<ImageDto> {
            // The non-null assertions throw on a malformed parcel, because writeToParcel only
            // writes non-null Uri and name values.
            override fun createFromParcel(parcel: Parcel): ImageDto =
                    ImageDto(
                            parcel.readParcelable(ImageDto::class.java.classLoader)!!,
                            parcel.readString()!!,
                            parcel.readInt(),
                            parcel.readInt()
                    )

            override fun newArray(size: Int): Array<ImageDto?> = arrayOfNulls(size)
        }
    }
}
