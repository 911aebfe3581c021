/*
 * Wraps one string as a Parcelable that is written and read back as a single field.
 */
package com.alvetec.ui.chats.ui.screens.messages

import android.os.Parcel
import android.os.Parcelable

data class InitialTextArg(val text: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<InitialTextArg> {
        /**
         * Throws if the string read back at this position is null.
         */
        override fun createFromParcel(parcel: Parcel) = InitialTextArg(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<InitialTextArg>(size)
    }
}
