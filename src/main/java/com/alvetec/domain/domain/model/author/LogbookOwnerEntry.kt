/*
 * Stores one owner from a logbook's ownership history with start and finish strings, and can be
 * sent through Android parcels or Java serialization.
 */
package com.alvetec.domain.domain.model.author

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * One owner in logbook ownership history.
 */
data class LogbookOwnerEntry(
    val author: Author,
    val startedAt: String?,
    val finishedAt: String?,
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in createFromParcel; the author is written as
     * a Serializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(author)
        dest.writeString(startedAt)
        dest.writeString(finishedAt)
    }

    class Creator : Parcelable.Creator<LogbookOwnerEntry> {
        override fun createFromParcel(parcel: Parcel): LogbookOwnerEntry =
            LogbookOwnerEntry(
                author = parcel.readSerializable() as Author,
                startedAt = parcel.readString(),
                finishedAt = parcel.readString(),
            )

        override fun newArray(size: Int): Array<LogbookOwnerEntry?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogbookOwnerEntry> = Creator()
    }
}
