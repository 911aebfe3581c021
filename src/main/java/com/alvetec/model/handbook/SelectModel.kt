/*
 * Model picker state paged by the last stored HandbookModelsList, with loaded items accumulated
 * alongside. Reset clears both, but the query survives.
 */
package com.alvetec.model.handbook

import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.HandbookModelsList
import com.alvetec.model.handbook.base.BaseSelectModel

class SelectModel : BaseSelectModel<HandbookModel> {
    var query: String? = null

    var makesList: HandbookModelsList? = null

    /**
     * For example, lastPage 3 with currentPage 2 gives true; before any list is stored, it is
     * false.
     */
    override val canLoadMore: Boolean
        get() = makesList?.run { this.lastPage > this.currentPage } ?: false

    override val currentPage: Int
        get() = makesList?.currentPage ?: 0

    override fun reset() {
        loadedItems.clear()
        makesList = null
    }

    override var loadedItems: MutableList<HandbookModel> = mutableListOf()
}
