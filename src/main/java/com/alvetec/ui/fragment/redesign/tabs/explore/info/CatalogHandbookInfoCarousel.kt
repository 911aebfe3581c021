/*
 * Holds a two-row grid carousel of catalog info cards. One Section sits inside an inner
 * GroupieAdapter, which is wrapped in a CarouselGroup that asGroups hands to an outer list.
 * setItems swaps the section contents, while the adapter and group are created once and reused.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.info

import com.alvetec.R
import com.alvetec.domain.repositories.catalog.CatalogInfo
import com.alvetec.ui.adapter.CarouselGroup
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

class CatalogHandbookInfoCarousel {

    private val cardsSection = Section()
    private val cardsAdapter = GroupieAdapter().apply {
        replaceAll(listOf(cardsSection))
        // This must match the CarouselGroup spanCount below; each CatalogInfoItem takes one span.
        setSpanCount(GRID_ROWS)
    }

    val carouselGroup: CarouselGroup = CarouselGroup(
        initAdapter = cardsAdapter,
        margins = R.dimen.redesign_default_margin,
        marginTop = R.dimen.redesign_default_margin_1_4,
        spanCount = GRID_ROWS,
    )

    fun setItems(items: List<CatalogInfo>) {
        // Clearing first means an empty list leaves the carousel with no cards.
        cardsSection.clear()
        if (items.isNotEmpty()) {
            cardsSection.addAll(items.map { CatalogInfoItem(it) })
        }
    }

    fun asGroups(): List<Group> = listOf(carouselGroup)

    companion object {
        const val GRID_ROWS = 2
    }
}
