/*
 * Vehicle property picker state with one unpaged list. It always reports page 0 and never more
 * pages, and reset only empties the items.
 */
package com.alvetec.model.handbook

import com.alvetec.domain.domain.model.handbook.VehicleProperty
import com.alvetec.model.handbook.base.BaseSelectModel

class SelectVehiclePropertyModel : BaseSelectModel<VehicleProperty> {
    override val currentPage: Int
        get() = 0

    override val canLoadMore: Boolean
        get() = false

    override var loadedItems: MutableList<VehicleProperty> = mutableListOf()

    override fun reset() {
        loadedItems.clear()
    }
}
