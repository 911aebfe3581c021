/*
 * Builds and shows bottom sheets for Euro NCAP details and for generic stat cards. Each show
 * method assembles a list of Groupie groups in the order drag handle, title with close button,
 * content and spacers. It passes that list to navigator.showCustomBottomSheetGroupieDialog and
 * keeps the returned Dialog so the close button can dismiss it.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.info

import android.app.Dialog
import com.alvetec.R
import com.alvetec.domain.repositories.catalog.CatalogEuroNcap
import com.alvetec.domain.repositories.catalog.CatalogEuroNcapCell
import com.alvetec.domain.repositories.catalog.CatalogStatCard
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderTitleClose
import com.alvetec.ui.adapter.redesign.CatalogEuroNcapSheetMetricItem
import com.alvetec.ui.adapter.redesign.CatalogEuroNcapSheetRatingItem
import com.alvetec.ui.adapter.redesign.CatalogStatSheetRowItem
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Group

object CatalogHandbookStatSheets {

    fun showEuroNcap(navigator: AppNavigator, euroNcap: CatalogEuroNcap) {
        // The variable exists before the call so the close lambda can capture it; the lambda reads
        // it at click time, after assignment, and ?. makes a null value a no-op.
        var dialog: Dialog? = null
        dialog = navigator.showCustomBottomSheetGroupieDialog(
            buildEuroNcapItems(euroNcap) { dialog?.dismiss() },
        )
    }

    fun showStatCard(navigator: AppNavigator, card: CatalogStatCard) {
        var dialog: Dialog? = null
        dialog = navigator.showCustomBottomSheetGroupieDialog(
            buildStatCardItems(card) { dialog?.dismiss() },
        )
    }

    private fun buildEuroNcapItems(
        euroNcap: CatalogEuroNcap,
        onClose: () -> Unit,
    ): List<Group> = buildList {
        add(BottomSheetDialogHeaderDragger(true))
        add(BottomSheetDialogHeaderTitleClose(euroNcap.title(), onClose))
        // The rating is passed as it is, so null or zero reaches the item unchanged.
        add(CatalogEuroNcapSheetRatingItem(euroNcap.rating))
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))

        // Metric types as understood by CatalogEuroNcapUi.cellMeta
        addMetric(CatalogEuroNcapCell.TYPE_ADULT, euroNcap.adultOccupant)
        addMetric(CatalogEuroNcapCell.TYPE_CHILD, euroNcap.childOccupant)
        addMetric(CatalogEuroNcapCell.TYPE_VULNERABLE, euroNcap.vulnerableRoadUsers)
        addMetric(CatalogEuroNcapCell.TYPE_SAFETY_ASSIST, euroNcap.safetyAssist)

        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
    }

    /**
     * A null percent adds neither a spacer nor an item, so no gap is left. With only adult and
     * safety set, the order after the rating is spacer, spacer, adult, spacer, safety, spacer.
     */
    private fun MutableList<Group>.addMetric(type: Int, percent: Int?) {
        if (percent == null) return
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        add(CatalogEuroNcapSheetMetricItem(type, percent))
    }

    private fun buildStatCardItems(
        card: CatalogStatCard,
        onClose: () -> Unit,
    ): List<Group> = buildList {
        add(BottomSheetDialogHeaderDragger(true))
        add(BottomSheetDialogHeaderTitleClose(card.title, onClose))
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))

        // Every row except the last gets a divider; rows [a, b, c] have lastIndex 2, so a and b
        // show one. A single row shows none, and empty rows leave only the header and two spacers.
        card.rows.forEachIndexed { index, row ->
            add(
                CatalogStatSheetRowItem(
                    row = row,
                    showDivider = index < card.rows.lastIndex,
                ),
            )
        }

        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
    }
}
