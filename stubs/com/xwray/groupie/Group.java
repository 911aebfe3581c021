// Stand-in for Groupie (com.xwray.groupie): not served here; only the members this app calls.
package com.xwray.groupie;

import androidx.annotation.NonNull;

/** A node of the adapter's tree: a run of items, flattened in order. */
public interface Group {

    int getItemCount();

    @NonNull
    Item getItem(int position);

    /** Position of the item within this group's flattened items, or -1. */
    int getPosition(@NonNull Item item);

    void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver);

    void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver);
}
