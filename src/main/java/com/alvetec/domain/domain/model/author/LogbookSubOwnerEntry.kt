/*
 * Holds one logbook sub-owner record (id, author, optional status, start and finish strings) and
 * turns it into an Android Parcel and back. createFromParcel must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.alvetec.domain.domain.model.author

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LogbookSubOwnerEntry(
    val id: Int,
    val author: Author,
    val status: LogbookSubOwnerStatus?,
    val startedAt: String?,
    val finishedAt: String?
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogbookSubOwnerEntry> = object : Parcelable.Creator<LogbookSubOwnerEntry> {

            override fun createFromParcel(source: Parcel): LogbookSubOwnerEntry {
                // Reads the id, then the author, then the presence flag, and reads the status name
                // only when that flag is nonzero. valueOf throws on a name the enum does not have.
                return LogbookSubOwnerEntry(source.readInt(), source.readSerializable() as Author, when(source.readInt())
                {
                    0 -> null
                    else -> LogbookSubOwnerStatus.valueOf(source.readString() as String)
                },
                    source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<LogbookSubOwnerEntry?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeSerializable(author)
        // Nullable status is written as a presence flag followed by its name
        when(status)
        {
            null -> dest.writeInt(0)
            else ->
            {
                dest.writeInt(1)
                dest.writeString(status.name)
            }
        }
        dest.writeString(startedAt)
        dest.writeString(finishedAt)
    }
}
