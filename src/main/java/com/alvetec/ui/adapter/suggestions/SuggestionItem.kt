/*
 * Wraps a domain Suggestion so the floating search view can list it, showing its query as the body
 * and parceling the whole Suggestion as a Serializable.
 */
package com.alvetec.ui.adapter.suggestions

import android.os.Parcel
import android.os.Parcelable
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion
import com.alvetec.domain.domain.model.suggestions.Suggestion

class SuggestionItem(val suggestion: Suggestion) : SearchSuggestion {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(suggestion)
    }

    override fun describeContents(): Int = 0

    override fun getBody() = suggestion.query

    companion object CREATOR : Parcelable.Creator<SuggestionItem> {
        override fun createFromParcel(source: Parcel): SuggestionItem =
            SuggestionItem(source.readSerializable() as Suggestion)

        override fun newArray(size: Int): Array<SuggestionItem?> = arrayOfNulls(size)
    }
}
