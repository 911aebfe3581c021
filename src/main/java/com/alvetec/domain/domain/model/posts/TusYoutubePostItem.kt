/*
 * Wraps a YouTube item with the post's id and order so it can sit among the other post content
 * types. It is parcelled as two ints followed by the nested item's own fields.
 */
package com.alvetec.domain.domain.model.posts

import android.os.Parcel
import android.os.Parcelable

data class TusYoutubePostItem(
    val id: Int = -1,
    val order: Int = -1,
    val youtube: YoutubePostItem
) : ItemsPostContent(PostContentType.YOUTUBE), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        YoutubePostItem.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(order)
        youtube.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TusYoutubePostItem> {
        override fun createFromParcel(parcel: Parcel): TusYoutubePostItem {
            return TusYoutubePostItem(parcel)
        }

        override fun newArray(size: Int): Array<TusYoutubePostItem?> {
            return arrayOfNulls(size)
        }
    }
}
