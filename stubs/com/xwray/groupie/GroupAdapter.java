// Stand-in for Groupie (com.xwray.groupie): not served here; only the members this app calls.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over a list of top-level groups, showing their items flattened in order.
 * Changes the groups report are passed to RecyclerView at adapter positions.
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {

    private final List<Group> groups = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;
    private int spanCount = 1;
    @Nullable
    private Item<?> lastItemForViewType;

    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return getItem(position).getSpanSize(spanCount, position);
        }
    };

    // ---- groups

    public void add(@NonNull Group group) {
        add(groups.size(), group);
    }

    public void add(int index, @NonNull Group group) {
        int start = itemCountOf(groups.subList(0, index));
        group.registerGroupDataObserver(this);
        groups.add(index, group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        int start = getItemCount();
        for (Group group : newGroups) {
            group.registerGroupDataObserver(this);
        }
        groups.addAll(newGroups);
        notifyItemRangeInserted(start, itemCountOf(newGroups));
    }

    public void remove(@NonNull Group group) {
        int index = indexOfGroup(group);
        if (index < 0) {
            return;
        }
        int start = itemCountOf(groups.subList(0, index));
        groups.remove(index);
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, group.getItemCount());
    }

    public void removeAll(@NonNull Collection<? extends Group> toRemove) {
        for (Group group : new ArrayList<>(toRemove)) {
            remove(group);
        }
    }

    public void clear() {
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        notifyDataSetChanged();
    }

    /** Swaps all groups without comparing rows. */
    public void replaceAll(@NonNull Collection<? extends Group> newGroups) {
        List<Group> copy = new ArrayList<>(newGroups);
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        for (Group group : copy) {
            group.registerGroupDataObserver(this);
        }
        groups.addAll(copy);
        notifyDataSetChanged();
    }

    /** Swaps all groups and reports only the rows that differ (DiffUtil over the items' isSameAs / hasSameContentAs). */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        update(newGroups, true);
    }

    public void update(@NonNull Collection<? extends Group> newGroups, boolean detectMoves) {
        List<Group> copy = new ArrayList<>(newGroups);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new Section.ItemsDiffCallback(flatten(groups), flatten(copy)), detectMoves);
        for (Group group : groups) {
            group.unregisterGroupDataObserver(this);
        }
        groups.clear();
        for (Group group : copy) {
            group.registerGroupDataObserver(this);
        }
        groups.addAll(copy);
        diffResult.dispatchUpdatesTo(this);
    }

    public int getGroupCount() {
        return groups.size();
    }

    @NonNull
    public Group getTopLevelGroup(int index) {
        return groups.get(index);
    }

    @NonNull
    public Group getGroupAtAdapterPosition(int position) {
        int offset = 0;
        for (Group group : groups) {
            if (position < offset + group.getItemCount()) {
                return group;
            }
            offset += group.getItemCount();
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + offset + " items");
    }

    // ---- items

    @NonNull
    public Item getItem(int position) {
        int offset = 0;
        for (Group group : groups) {
            int count = group.getItemCount();
            if (position < offset + count) {
                return group.getItem(position - offset);
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + offset + " items");
    }

    @NonNull
    public Item getItem(@NonNull VH holder) {
        return holder.getItem();
    }

    public int getAdapterPosition(@NonNull Item item) {
        int offset = 0;
        for (Group group : groups) {
            int position = group.getPosition(item);
            if (position >= 0) {
                return offset + position;
            }
            offset += group.getItemCount();
        }
        return -1;
    }

    /** Adapter position of the first item of a top-level group, or -1. */
    public int getAdapterPosition(@NonNull Group group) {
        int index = indexOfGroup(group);
        return index < 0 ? -1 : itemCountOf(groups.subList(0, index));
    }

    @Override
    public int getItemCount() {
        return itemCountOf(groups);
    }

    // ---- grid and clicks

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    @NonNull
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // ---- RecyclerView.Adapter

    @Override
    public int getItemViewType(int position) {
        Item<?> item = getItem(position);
        lastItemForViewType = item;
        return item.getViewType();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item<VH> item = (Item<VH>) itemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return item.createViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        Item<VH> item = (Item<VH>) getItem(position);
        // Only the click listener is handed to the item here; Groupie also passes an item
        // long-click listener, which this stub does not have.
        item.bindToHolder(holder, position, payloads, onItemClickListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull VH holder) {
        Item<VH> item = (Item<VH>) holder.getItem();
        if (item != null) {
            item.unbind(holder);
        }
    }

    private Item<?> itemForViewType(int viewType) {
        if (lastItemForViewType != null && lastItemForViewType.getViewType() == viewType) {
            return lastItemForViewType;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Item<?> item = getItem(i);
            if (item.getViewType() == viewType) {
                return item;
            }
        }
        throw new IllegalStateException("Could not find model for view type: " + viewType);
    }

    // ---- changes reported by the groups

    /** Adapter position of a reporting group's first item; -1 if not found. */
    private int offsetOf(Group group) {
        int index = indexOfGroup(group);
        if (index >= 0) {
            return itemCountOf(groups.subList(0, index));
        }
        // A group held deeper down that names itself: found through its item.
        return group instanceof Item ? getAdapterPosition((Item) group) : -1;
    }

    @Override
    public void onChanged(@NonNull Group group) {
        // This stub redraws the whole list whenever any group reports onChanged, whereas Groupie
        // notifies a change over that group's own item range only.
        notifyDataSetChanged();
    }

    @Override
    public void onItemInserted(@NonNull Group group, int position) {
        onItemRangeInserted(group, position, 1);
    }

    @Override
    public void onItemChanged(@NonNull Group group, int position) {
        onItemRangeChanged(group, position, 1, null);
    }

    @Override
    public void onItemChanged(@NonNull Group group, int position, @Nullable Object payload) {
        onItemRangeChanged(group, position, 1, payload);
    }

    @Override
    public void onItemRemoved(@NonNull Group group, int position) {
        onItemRangeRemoved(group, position, 1);
    }

    @Override
    public void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount) {
        onItemRangeChanged(group, positionStart, itemCount, null);
    }

    @Override
    public void onItemRangeChanged(@NonNull Group group, int positionStart, int itemCount, @Nullable Object payload) {
        // Where the reporting group cannot be placed, this stub falls back to a full redraw, here
        // and in the insert, remove and move callbacks below; Groupie adds the group's adapter
        // position to the given positions without such a fallback.
        int offset = offsetOf(group);
        if (offset < 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(offset + positionStart, itemCount, payload);
        }
    }

    @Override
    public void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount) {
        int offset = offsetOf(group);
        if (offset < 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(offset + positionStart, itemCount);
        }
    }

    @Override
    public void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount) {
        int offset = offsetOf(group);
        if (offset < 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeRemoved(offset + positionStart, itemCount);
        }
    }

    @Override
    public void onItemMoved(@NonNull Group group, int fromPosition, int toPosition) {
        int offset = offsetOf(group);
        if (offset < 0) {
            notifyDataSetChanged();
        } else {
            notifyItemMoved(offset + fromPosition, offset + toPosition);
        }
    }

    private int indexOfGroup(Group group) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i) == group) {
                return i;
            }
        }
        return -1;
    }

    private static int itemCountOf(Collection<? extends Group> groups) {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    private static List<Item> flatten(Collection<? extends Group> groups) {
        List<Item> items = new ArrayList<>();
        for (Group group : groups) {
            for (int i = 0; i < group.getItemCount(); i++) {
                items.add(group.getItem(i));
            }
        }
        return items;
    }
}
