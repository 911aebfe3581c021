/*
 * Generation picker state that holds one unpaged list. It always reports page 1 and never more
 * pages, and reset only empties the items.
 */
package com.alvetec.model.handbook

import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.model.handbook.base.BaseSelectModel

class SelectGenerationModel : BaseSelectModel<HandbookGeneration> {

    override val currentPage: Int
        get() = 1

    override val canLoadMore: Boolean
        get() = false

    override var loadedItems: MutableList<HandbookGeneration> = mutableListOf()

    override fun reset() {
        loadedItems.clear()
    }
}
