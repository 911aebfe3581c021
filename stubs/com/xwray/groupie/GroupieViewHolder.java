// Stand-in for Groupie (com.xwray.groupie): not served here; only the members this app calls.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/** Holds the row view and the item bound to it; routes row clicks to the adapter's listener. */
public class GroupieViewHolder extends RecyclerView.ViewHolder {

    private final Map<String, Object> extras = new HashMap<>();
    private Item<?> item;
    private OnItemClickListener onItemClickListener;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    /** Attaches the item; a click listener is set on the row only for a clickable item. */
    void bind(@NonNull Item<?> item, @Nullable OnItemClickListener onItemClickListener) {
        this.item = item;
        if (onItemClickListener != null && item.isClickable()) {
            this.onItemClickListener = onItemClickListener;
            itemView.setOnClickListener(view -> {
                if (this.item != null && this.onItemClickListener != null) {
                    this.onItemClickListener.onItemClick(this.item, view);
                }
            });
        }
    }

    void unbind() {
        if (onItemClickListener != null) {
            itemView.setOnClickListener(null);
            onItemClickListener = null;
        }
        item = null;
    }

    @NonNull
    public Map<String, Object> getExtras() {
        return extras;
    }

    public Item<?> getItem() {
        return item;
    }

    @NonNull
    public View getRoot() {
        return itemView;
    }
}
