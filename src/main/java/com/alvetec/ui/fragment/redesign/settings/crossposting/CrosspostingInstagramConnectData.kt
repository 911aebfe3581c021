/*
 * Parcelable holder for the data an Instagram crossposting connection needs: the chosen author's
 * slug, the posts type and an optional auth code. writeToParcel and CREATOR must write and read
 * the three fields in the same order. postsType is written as its enum name and restored with
 * valueOf.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting

import android.os.Parcel
import android.os.Parcelable
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingPostsType

data class CrosspostingInstagramConnectData(
    val selectedAuthorSlug: String,
    var postsType: CrosspostingPostsType,
    val instagramAuthCode: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(selectedAuthorSlug)
        writeString(postsType.name)
        writeString(instagramAuthCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CrosspostingInstagramConnectData> =
            object : Parcelable.Creator<CrosspostingInstagramConnectData> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    CrosspostingInstagramConnectData(
                        readString()!!,
                        CrosspostingPostsType.valueOf(readString()!!),
                        readString()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<CrosspostingInstagramConnectData?>(size)
            }
    }
}
