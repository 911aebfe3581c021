// Stand-in for Groupie (com.xwray.groupie): not served here; only the members this app calls.
package com.xwray.groupie;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list of child groups with an optional header, footer and placeholder. Flattened, the section
 * shows [header][placeholder][children][footer]: the placeholder only while the children have no
 * items, and nothing at all while empty if hideWhenEmpty is set. Every change is reported to the
 * observers (the parent group or the adapter) as item-level notifications in flat positions, except
 * replaceAll, which reports a change of the whole.
 */
public class Section implements Group, GroupDataObserver {

    private static final int HIDDEN = -1;
    private static final int UNKNOWN = -2;

    private final List<GroupDataObserver> observers = new ArrayList<>();
    private final ArrayList<Group> children = new ArrayList<>();
    @Nullable
    private Group header;
    @Nullable
    private Group footer;
    @Nullable
    private Group placeholder;
    private boolean hideWhenEmpty = false;

    // What the observers were last told is shown.
    private boolean headerShown = false;
    private boolean placeholderShown = false;
    private boolean footerShown = false;

    public Section() {
        this(null, new ArrayList<Group>());
    }

    public Section(@Nullable Group header) {
        this(header, new ArrayList<Group>());
    }

    public Section(@NonNull Collection<? extends Group> children) {
        this(null, children);
    }

    public Section(@Nullable Group header, @NonNull Collection<? extends Group> children) {
        this.header = header;
        if (header != null) {
            header.registerGroupDataObserver(this);
        }
        for (Group group : children) {
            group.registerGroupDataObserver(this);
        }
        this.children.addAll(children);
        syncShownParts();
    }

    // ---- contents

    public void add(@NonNull Group group) {
        add(children.size(), group);
    }

    public void add(int position, @NonNull Group group) {
        int start = childrenStart() + itemCountOf(children.subList(0, position));
        group.registerGroupDataObserver(this);
        children.add(position, group);
        notifyItemRangeInserted(start, group.getItemCount());
        refreshShownParts();
    }

    public void addAll(@NonNull Collection<? extends Group> groups) {
        addAll(children.size(), groups);
    }

    public void addAll(int position, @NonNull Collection<? extends Group> groups) {
        if (groups.isEmpty()) {
            return;
        }
        int start = childrenStart() + itemCountOf(children.subList(0, position));
        for (Group group : groups) {
            group.registerGroupDataObserver(this);
        }
        children.addAll(position, groups);
        notifyItemRangeInserted(start, itemCountOf(groups));
        refreshShownParts();
    }

    public void remove(@NonNull Group group) {
        int index = indexOfChild(group);
        if (index < 0) {
            return;
        }
        int start = childrenStart() + itemCountOf(children.subList(0, index));
        children.remove(index);
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, group.getItemCount());
        refreshShownParts();
    }

    public void removeAll(@NonNull Collection<? extends Group> groups) {
        for (Group group : new ArrayList<>(groups)) {
            remove(group);
        }
    }

    public void clear() {
        if (children.isEmpty()) {
            return;
        }
        int start = childrenStart();
        int count = itemCountOf(children);
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        notifyItemRangeRemoved(start, count);
        refreshShownParts();
    }

    /**
     * Swaps the children without comparing them and reports the section as changed as a whole, which
     * the adapter passes on as notifyDataSetChanged (no item-level notifications, unlike update).
     */
    public void replaceAll(@NonNull Collection<? extends Group> groups) {
        List<Group> newGroups = new ArrayList<>(groups);
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        for (Group group : newGroups) {
            group.registerGroupDataObserver(this);
        }
        children.addAll(newGroups);
        notifyChanged();
    }

    /**
     * Swaps the children and reports only the difference between the old and new rows, found with
     * DiffUtil from the items' isSameAs / hasSameContentAs.
     */
    public void update(@NonNull Collection<? extends Group> groups) {
        update(groups, true);
    }

    public void update(@NonNull Collection<? extends Group> groups, boolean detectMoves) {
        List<Group> newGroups = new ArrayList<>(groups);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new ItemsDiffCallback(flatten(children), flatten(newGroups)), detectMoves);
        for (Group group : children) {
            group.unregisterGroupDataObserver(this);
        }
        children.clear();
        for (Group group : newGroups) {
            group.registerGroupDataObserver(this);
        }
        children.addAll(newGroups);
        final int start = childrenStart();
        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(start + position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(start + position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(start + fromPosition, start + toPosition);
            }

            @Override
            public void onChanged(int position, int count, @Nullable Object payload) {
                notifyItemRangeChanged(start + position, count, payload);
            }
        });
        refreshShownParts();
    }

    @NonNull
    public List<Group> getGroups() {
        return new ArrayList<>(children);
    }

    // ---- header, footer, placeholder

    public void setHeader(@NonNull Group header) {
        // Groupie rejects a null header up front with a NullPointerException; this stub has no
        // such check, so the old header is removed first and the call then fails on the null.
        // setFooter and setPlaceholder below behave the same way.
        removeHeader();
        this.header = header;
        header.registerGroupDataObserver(this);
        refreshShownParts();
    }

    public void removeHeader() {
        if (header == null) {
            return;
        }
        if (headerShown) {
            int count = header.getItemCount();
            headerShown = false;
            notifyItemRangeRemoved(0, count);
        }
        header.unregisterGroupDataObserver(this);
        header = null;
        refreshShownParts();
    }

    @Nullable
    public Group getFooter() {
        return footer;
    }

    public void setFooter(Group footer) {
        removeFooter();
        this.footer = footer;
        footer.registerGroupDataObserver(this);
        refreshShownParts();
    }

    public void removeFooter() {
        if (footer == null) {
            return;
        }
        if (footerShown) {
            int start = childrenStart() + itemCountOf(children);
            int count = footer.getItemCount();
            footerShown = false;
            notifyItemRangeRemoved(start, count);
        }
        footer.unregisterGroupDataObserver(this);
        footer = null;
        refreshShownParts();
    }

    @Nullable
    public Group getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(Group placeholder) {
        removePlaceholder();
        this.placeholder = placeholder;
        placeholder.registerGroupDataObserver(this);
        refreshShownParts();
    }

    public void removePlaceholder() {
        if (placeholder == null) {
            return;
        }
        if (placeholderShown) {
            int count = placeholder.getItemCount();
            placeholderShown = false;
            notifyItemRangeRemoved(headerCount(), count);
        }
        placeholder.unregisterGroupDataObserver(this);
        placeholder = null;
        refreshShownParts();
    }

    /** When set, header and footer (and placeholder) are hidden while the children have no items. */
    public void setHideWhenEmpty(boolean hide) {
        hideWhenEmpty = hide;
        refreshShownParts();
    }

    protected boolean isEmpty() {
        return itemCountOf(children) == 0;
    }

    private boolean isHidden() {
        return hideWhenEmpty && isEmpty();
    }

    /** Shows or hides header, placeholder and footer as the contents now require, telling the observers. */
    private void refreshShownParts() {
        boolean hidden = isHidden();
        boolean wantHeader = header != null && !hidden;
        if (wantHeader != headerShown) {
            headerShown = wantHeader;
            if (wantHeader) {
                notifyItemRangeInserted(0, header.getItemCount());
            } else {
                notifyItemRangeRemoved(0, header.getItemCount());
            }
        }
        boolean wantPlaceholder = placeholder != null && !hidden && isEmpty();
        if (wantPlaceholder != placeholderShown) {
            placeholderShown = wantPlaceholder;
            if (wantPlaceholder) {
                notifyItemRangeInserted(headerCount(), placeholder.getItemCount());
            } else {
                notifyItemRangeRemoved(headerCount(), placeholder.getItemCount());
            }
        }
        boolean wantFooter = footer != null && !hidden;
        if (wantFooter != footerShown) {
            int start = childrenStart() + itemCountOf(children);
            footerShown = wantFooter;
            if (wantFooter) {
                notifyItemRangeInserted(start, footer.getItemCount());
            } else {
                notifyItemRangeRemoved(start, footer.getItemCount());
            }
        }
    }

    /** Sets the shown parts without telling anyone (before observers exist, or before a full refresh). */
    private void syncShownParts() {
        boolean hidden = isHidden();
        headerShown = header != null && !hidden;
        placeholderShown = placeholder != null && !hidden && isEmpty();
        footerShown = footer != null && !hidden;
    }

    // ---- flattened view

    private List<Group> shownGroups() {
        List<Group> groups = new ArrayList<>(children.size() + 3);
        if (headerShown) {
            groups.add(header);
        }
        if (placeholderShown) {
            groups.add(placeholder);
        }
        groups.addAll(children);
        if (footerShown) {
            groups.add(footer);
        }
        return groups;
    }

    public int getGroupCount() {
        return shownGroups().size();
    }

    @NonNull
    public Group getGroup(int position) {
        return shownGroups().get(position);
    }

    @Override
    public int getItemCount() {
        return itemCountOf(shownGroups());
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        int offset = 0;
        for (Group group : shownGroups()) {
            int count = group.getItemCount();
            if (position < offset + count) {
                return group.getItem(position - offset);
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + offset + " items");
    }

    @Override
    public int getPosition(@NonNull Item item) {
        int offset = 0;
        for (Group group : shownGroups()) {
            int position = group.getPosition(item);
            if (position >= 0) {
                return offset + position;
            }
            offset += group.getItemCount();
        }
        return -1;
    }

    /** Flat position of the first item of a directly held group, or -1. */
    public int getPosition(@NonNull Group group) {
        int offset = 0;
        for (Group shown : shownGroups()) {
            if (shown == group) {
                return offset;
            }
            offset += shown.getItemCount();
        }
        return -1;
    }

    private int headerCount() {
        return headerShown ? header.getItemCount() : 0;
    }

    private int childrenStart() {
        return headerCount() + (placeholderShown ? placeholder.getItemCount() : 0);
    }

    private int indexOfChild(Group group) {
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) == group) {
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

    // ---- observers

    @Override
    public void registerGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        if (!observers.contains(groupDataObserver)) {
            observers.add(groupDataObserver);
        }
    }

    @Override
    public void unregisterGroupDataObserver(@NonNull GroupDataObserver groupDataObserver) {
        observers.remove(groupDataObserver);
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (itemCount <= 0) {
            return;
        }
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeInserted(this, positionStart, itemCount);
        }
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (itemCount <= 0) {
            return;
        }
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeRemoved(this, positionStart, itemCount);
        }
    }

    public void notifyItemInserted(int position) {
        notifyItemRangeInserted(position, 1);
    }

    public void notifyItemRemoved(int position) {
        notifyItemRangeRemoved(position, 1);
    }

    public void notifyItemMoved(int fromPosition, int toPosition) {
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onItemMoved(this, fromPosition, toPosition);
        }
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        if (itemCount <= 0) {
            return;
        }
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onItemRangeChanged(this, positionStart, itemCount, payload);
        }
    }

    public void notifyItemChanged(int position) {
        notifyItemRangeChanged(position, 1, null);
    }

    public void notifyItemChanged(int position, @Nullable Object payload) {
        notifyItemRangeChanged(position, 1, payload);
    }

    /** Tells the observers this section changed as a whole. */
    public void notifyChanged() {
        syncShownParts();
        for (GroupDataObserver observer : new ArrayList<>(observers)) {
            observer.onChanged(this);
        }
    }

    // ---- changes reported by the held groups, passed on in this section's positions

    /**
     * Flat position of a held group's first item; HIDDEN for a header, footer or placeholder not
     * shown now. A group held deeper down that names itself is found through its item.
     */
    private int offsetOf(Group group) {
        if (group == header && header != null) {
            return headerShown ? 0 : HIDDEN;
        }
        if (group == placeholder && placeholder != null) {
            return placeholderShown ? headerCount() : HIDDEN;
        }
        int index = indexOfChild(group);
        if (index >= 0) {
            return childrenStart() + itemCountOf(children.subList(0, index));
        }
        if (group == footer && footer != null) {
            return footerShown ? childrenStart() + itemCountOf(children) : HIDDEN;
        }
        if (group instanceof Item) {
            int position = getPosition((Item) group);
            if (position >= 0) {
                return position;
            }
        }
        return UNKNOWN;
    }

    @Override
    public void onChanged(@NonNull Group group) {
        notifyChanged();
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
        int offset = offsetOf(group);
        if (offset == UNKNOWN) {
            notifyChanged();
        } else if (offset != HIDDEN) {
            notifyItemRangeChanged(offset + positionStart, itemCount, payload);
        }
    }

    @Override
    public void onItemRangeInserted(@NonNull Group group, int positionStart, int itemCount) {
        int offset = offsetOf(group);
        if (offset == UNKNOWN) {
            notifyChanged();
        } else if (offset != HIDDEN) {
            notifyItemRangeInserted(offset + positionStart, itemCount);
            refreshShownParts();
        }
    }

    @Override
    public void onItemRangeRemoved(@NonNull Group group, int positionStart, int itemCount) {
        int offset = offsetOf(group);
        if (offset == UNKNOWN) {
            notifyChanged();
        } else if (offset != HIDDEN) {
            notifyItemRangeRemoved(offset + positionStart, itemCount);
            refreshShownParts();
        }
    }

    @Override
    public void onItemMoved(@NonNull Group group, int fromPosition, int toPosition) {
        int offset = offsetOf(group);
        if (offset == UNKNOWN) {
            notifyChanged();
        } else if (offset != HIDDEN) {
            notifyItemMoved(offset + fromPosition, offset + toPosition);
        }
    }

    /** Diffs two flat item lists the way the items themselves compare. */
    static final class ItemsDiffCallback extends DiffUtil.Callback {
        private final List<Item> oldItems;
        private final List<Item> newItems;

        ItemsDiffCallback(List<Item> oldItems, List<Item> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return newItems.get(newItemPosition).isSameAs(oldItems.get(oldItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return newItems.get(newItemPosition).hasSameContentAs(oldItems.get(oldItemPosition));
        }
    }
}
