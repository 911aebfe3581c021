/*
 * Shows the wrapped Groupie adapter as one carousel row while the adapter has items, and as no
 * rows while it is empty. An observer registered at construction watches range inserts and
 * removals. It reports only the change between empty and non-empty, as a single insert or removal
 * at position 0, to the parent observer.
 */
package com.alvetec.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import com.xwray.groupie.Group
import com.xwray.groupie.GroupDataObserver
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item

/**
 * @param spanCount - количество рядов
 */
data class CarouselGroup(
    val initAdapter: GroupieAdapter,
    val margins: Int? = null,
    val marginTop: Int? = null,
    val spanCount: Int = 1
) : Group {

    private val adapter: Adapter<out RecyclerView.ViewHolder> = initAdapter

    private val carouselItem = CarouselItem(initAdapter, margins, marginTop, spanCount)

    private var groupDataObserver: GroupDataObserver? = null

    /**
     * Cached emptiness. The count, lookups and notifications below read this flag, not the
     * adapter.
     */
    private var isEmpty = initAdapter.itemCount == 0

    init {
        adapter.registerAdapterDataObserver(object : AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                val newIsEmpty = adapter.itemCount == 0
                // Only the transition matters. Removing 1 of 3 items leaves 2 and sends nothing,
                // while removing the last 2 of 2 makes the count 0 and removes the carousel row.
                if (newIsEmpty && !isEmpty) {
                    isEmpty = newIsEmpty
                    groupDataObserver?.onItemRemoved(carouselItem, 0)
                }
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val newIsEmpty = adapter.itemCount == 0
                if (isEmpty && !newIsEmpty) {
                    isEmpty = newIsEmpty
                    groupDataObserver?.onItemInserted(carouselItem, 0)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return if(isEmpty) 0 else 1
    }

    override fun getItem(position: Int): Item<*> {
        // Position 0 exists only while the adapter is non-empty.
        if (position != 0 || isEmpty) throw IndexOutOfBoundsException()
        return carouselItem
    }

    override fun getPosition(item: Item<*>): Int {
        return if (item !== carouselItem || isEmpty) -1 else 0
    }

    /**
     * Only one observer is held. A new registration replaces it, and unregistering clears it
     * whatever argument is passed.
     */
    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.groupDataObserver = groupDataObserver
    }

    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.groupDataObserver = null
    }
}
