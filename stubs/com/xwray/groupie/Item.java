// Stand-in for Groupie (com.xwray.groupie): not served here; only the members this app calls.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One row: a group of exactly one item. Items made without an id get a distinct negative one, so
 * by default two items are the same row only if they are the same object (or share a given id).
 */
public abstract class Item<VH extends GroupieViewHolder> implements Group {

    private static final AtomicLong AUTOMATIC_IDS = new AtomicLong(0);

    private final long id;
    @Nullable
    private GroupDataObserver parentDataObserver;

    public Item() {
        this(AUTOMATIC_IDS.decrementAndGet());
    }

    public Item(long id) {
        this.id = id;
    }

    @LayoutRes
    public abstract int getLayout();

    public int getViewType() {
        return getLayout();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public abstract void bind(@NonNull VH viewHolder, int position);

    public void bind(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads) {
        bind(viewHolder, position);
    }

    /** What the adapter calls: attaches the holder (and click listener), then binds. */
    void bindToHolder(@NonNull VH viewHolder, int position, @NonNull List<Object> payloads,
                      @Nullable OnItemClickListener onItemClickListener) {
        viewHolder.bind(this, onItemClickListener);
        bind(viewHolder, position, payloads);
    }

    public void unbind(@NonNull VH viewHolder) {
        viewHolder.unbind();
    }

    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    public boolean isClickable() {
        return true;
    }

    public long getId() {
        return id;
    }

    /** Whether other shows the same row (possibly with other content); used by diffing. */
    public boolean isSameAs(@NonNull Item<?> other) {
        return getViewType() == other.getViewType() && getId() == other.getId();
    }

    /** Whether other, being the same row, needs no rebind; used by diffing. */
    public boolean hasSameContentAs(@NonNull Item<?> other) {
        return equals(other);
    }

    public void notifyChanged() {
        if (parentDataObserver != null) {
            parentDataObserver.onItemChanged(this, 0);
        }
    }

    public void notifyChanged(@Nullable Object payload) {
        if (parentDataObserver != null) {
            parentDataObserver.onItemChanged(this, 0, payload);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
        }
        return this;
    }

    @Override
    public int getPosition(@NonNull Item item) {
        return this == item ? 0 : -1;
    }

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        parentDataObserver = groupDataObserver;
    }

    /** Only the observer registered last is cleared, so a parent that lost the item to another one can't detach it. */
    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        if (parentDataObserver == groupDataObserver) {
            parentDataObserver = null;
        }
    }
}
