/*
 * A post's gallery content item that writes itself to a Parcel and reads itself back in the same
 * field order.
 */
package com.alvetec.domain.domain.model.posts

import android.os.Parcel
import android.os.Parcelable
import com.alvetec.domain.domain.model.media.TusGallery
import kotlinx.parcelize.parcelableCreator

data class TusGalleryContent(
    val id: Int = -1,
    val order: Int = -1,
    val gallery: TusGallery,
) : ItemsPostContent(
    PostContentType.GALLERY
) {

    /**
     * Writes id, then order, then the gallery's own fields; createFromParcel must read them back
     * in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(order)
        gallery.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TusGalleryContent> {
        /**
         * Reads the two ints first, then builds the gallery from the rest of the parcel.
         */
        override fun createFromParcel(parcel: Parcel): TusGalleryContent {
            return TusGalleryContent(
                parcel.readInt(),
                parcel.readInt(),
                parcelableCreator<TusGallery>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TusGalleryContent?> {
            return arrayOfNulls(size)
        }
    }
}
