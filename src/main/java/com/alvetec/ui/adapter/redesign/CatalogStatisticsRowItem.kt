/*
 * Groupie item that fills a container with statistic cards: an optional Euro NCAP card first, then
 * one card per stat card. Each card is inflated with a callback that opens its detail sheet
 * through CatalogHandbookStatSheets and the navigator. Each view is added to the container and
 * also collected into a list, which is passed to equalizeHeights once all cards are in place.
 */
package com.alvetec.ui.adapter.redesign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvetec.R
import com.alvetec.databinding.ICatalogStatisticsRowBinding
import com.alvetec.domain.repositories.catalog.CatalogEuroNcap
import com.alvetec.domain.repositories.catalog.CatalogStatCard
import com.alvetec.ui.fragment.redesign.tabs.explore.info.CatalogEuroNcapCardView
import com.alvetec.ui.fragment.redesign.tabs.explore.info.CatalogHandbookStatSheets
import com.alvetec.ui.fragment.redesign.tabs.explore.info.CatalogStatCardView
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.viewbinding.BindableItem

data class CatalogStatisticsRowItem(
    val appNavigator: AppNavigator,
    val euroNcap: CatalogEuroNcap? = null,
    val cards: List<CatalogStatCard> = emptyList(),
) : BindableItem<ICatalogStatisticsRowBinding>() {

    override fun getLayout(): Int = R.layout.i_catalog_statistics_row

    override fun initializeViewBinding(view: View): ICatalogStatisticsRowBinding =
        ICatalogStatisticsRowBinding.bind(view)

    override fun bind(viewBinding: ICatalogStatisticsRowBinding, position: Int) = with(viewBinding) {
        // Clearing happens before the early return, so a rebind with no data leaves the container
        // empty rather than showing stale cards.
        cardsContainer.removeAllViews()
        if (euroNcap == null && cards.isEmpty()) return@with

        val inflater = LayoutInflater.from(cardsContainer.context)
        val allCards = buildList<View> {
            // A non-null NCAP value whose hasContent is false adds no card, and the stat-card loop
            // still runs.
            euroNcap?.takeIf { it.hasContent() }?.let { ncap ->
                val ncapView = CatalogEuroNcapCardView.inflate(inflater, cardsContainer, ncap) {
                    CatalogHandbookStatSheets.showEuroNcap(appNavigator, ncap)
                }
                cardsContainer.addView(ncapView)
                add(ncapView)
            }
            cards.forEachIndexed { index, card ->
                val cardView = CatalogStatCardView.inflate(inflater, cardsContainer, card) {
                    CatalogHandbookStatSheets.showStatCard(appNavigator, card)
                }
                // Every card after the first one gets a start gap
                if (isNotEmpty() || index > 0) {
                    (cardView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                        val gap = cardsContainer.resources.getDimensionPixelSize(R.dimen.redesign_default_margin_2_4)
                        // Only the left margin is replaced; the top, right and bottom margins keep
                        // their values.
                        params.setMargins(gap, params.topMargin, params.rightMargin, params.bottomMargin)
                    }
                }
                cardsContainer.addView(cardView)
                add(cardView)
            }
        }
        // Runs after every card has been added, so all the views being equalized are already in
        // the container.
        CatalogStatCardView.equalizeHeights(allCards)
    }
}
