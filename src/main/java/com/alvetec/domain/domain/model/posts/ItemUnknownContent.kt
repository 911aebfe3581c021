/*
 * Fallback post content of type UNKNOWN with no fields. Its parcel form is a single int that the
 * creator reads and discards.
 */
package com.alvetec.domain.domain.model.posts

import android.os.Parcel
import android.os.Parcelable

class ItemUnknownContent : ItemsPostContent(PostContentType.UNKNOWN) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator reads exactly one int back, so this write and that read must stay paired to
        // keep the parcel position aligned.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemUnknownContent> = Creator()
    }

    class Creator : Parcelable.Creator<ItemUnknownContent> {
        override fun createFromParcel(parcel: Parcel): ItemUnknownContent {
            parcel.readInt()
            return ItemUnknownContent()
        }

        override fun newArray(size: Int): Array<ItemUnknownContent?> = arrayOfNulls(size)
    }
}
