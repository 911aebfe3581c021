/*
 * Post category that is parcelled field by field. The write order in writeToParcel and the read
 * order in createFromParcel must match exactly: id as a long, then name, slug, target and
 * description as strings.
 */
package com.alvetec.domain.domain.model.posts

import android.os.Parcel
import android.os.Parcelable

data class PostCategory(
    val id: Long,
    val name: String,
    val slug: String,
    val target: String,
    val description: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(target)
        dest.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostCategory> = Creator()
    }

    class Creator : Parcelable.Creator<PostCategory> {
        override fun createFromParcel(parcel: Parcel): PostCategory {
            // Name, slug and target are asserted non-null with !! when read back, while
            // description may come back null.
            return PostCategory(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PostCategory?> = arrayOfNulls(size)
    }
}
