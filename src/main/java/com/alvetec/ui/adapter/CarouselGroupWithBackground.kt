/*
 * Presents the wrapped Groupie adapter as a group of zero or one background carousel row,
 * depending on whether the adapter holds items. An adapter observer, attached once at
 * construction, compares the new item count with the cached flag. It notifies the parent group
 * only when emptiness flips, so callers see a one-row insert or removal at position 0.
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
data class CarouselGroupWithBackground(
    val initAdapter: GroupieAdapter,
    val margins: Int? = null,
    val marginTop: Int? = null,
    val spanCount: Int = 1
) : Group {

    private val adapter: Adapter<out RecyclerView.ViewHolder> = initAdapter

    private val carouselItem = CarouselItemWithBackground(initAdapter, margins, marginTop, spanCount)

    private var groupDataObserver: GroupDataObserver? = null

    /**
     * Single source for the count and lookups below; it changes only inside the observer
     * callbacks.
     */
    private var isEmpty = initAdapter.itemCount == 0

    init {
        adapter.registerAdapterDataObserver(object : AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                val newIsEmpty = adapter.itemCount == 0
                if (newIsEmpty && !isEmpty) {
                    isEmpty = newIsEmpty
                    groupDataObserver?.onItemRemoved(carouselItem, 0)
                }
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val newIsEmpty = adapter.itemCount == 0
                // Inserting 4 items into an empty adapter flips the flag and inserts the row once.
                // Later inserts into a non-empty adapter send nothing.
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
        // Any position other than 0, or any position while empty, is out of range.
        if (position != 0 || isEmpty) throw IndexOutOfBoundsException()
        return carouselItem
    }

    override fun getPosition(item: Item<*>): Int {
        // Matches by identity, so an equal but distinct item still yields -1.
        return if (item !== carouselItem || isEmpty) -1 else 0
    }

    override fun registerGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.groupDataObserver = groupDataObserver
    }

    /**
     * Clears the single stored observer regardless of which one is passed.
     */
    override fun unregisterGroupDataObserver(groupDataObserver: GroupDataObserver) {
        this.groupDataObserver = null
    }
}
