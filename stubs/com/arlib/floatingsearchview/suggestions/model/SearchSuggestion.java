// Stand-in for floatingsearchview (com.arlib.floatingsearchview): the served 2.1.1 is built on the old support library; only the members this app calls.
package com.arlib.floatingsearchview.suggestions.model;

import android.os.Parcelable;

/** A suggestion row: the text it shows. */
public interface SearchSuggestion extends Parcelable {

    String getBody();
}
