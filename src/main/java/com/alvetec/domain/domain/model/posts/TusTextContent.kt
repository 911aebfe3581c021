/*
 * Holds one text block of a post (its id, order, text and paragraph links) and carries it across
 * an Android Parcel. The parcel constructor must read fields in exactly the order writeToParcel
 * writes them. Links are written as a count followed by one Serializable per entry.
 */
package com.alvetec.domain.domain.model.posts

import android.os.Parcel
import android.os.Parcelable
import com.alvetec.data.data.model.response.posts.ParagraphLinkResponse

data class TusTextContent(
    val id: Int = -1,
    val order: Int = -1,
    val text: String,
    val links: List<ParagraphLinkResponse>
) : ItemsPostContent(PostContentType.TEXT), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt().let { size ->
            (0 until size).map {
                parcel.readSerializable() as ParagraphLinkResponse
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(order)
        parcel.writeString(text)
        parcel.writeInt(links.size)
        links.forEach { parcel.writeSerializable(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TusTextContent> {
        override fun createFromParcel(parcel: Parcel): TusTextContent {
            return TusTextContent(parcel)
        }

        override fun newArray(size: Int): Array<TusTextContent?> {
            return arrayOfNulls(size)
        }
    }
}
