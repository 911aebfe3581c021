/*
 * Opens the trim detail screen and shows a bottom sheet that lists every trim of a vehicle.
 * Tapping a trim in the sheet dismisses it, then navigates to that trim's detail with screenTitle
 * as the vehicle title. The dialog handle is captured by the close and click lambdas before it is
 * assigned.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.info

import android.app.Dialog
import com.alvetec.R
import com.alvetec.domain.repositories.catalog.CatalogTrim
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderTitleClose
import com.alvetec.ui.adapter.redesign.CatalogTrimsBlockItem
import com.alvetec.ui.navigation.AppNavigator

object CatalogHandbookTrimSheets {

    fun openTrimDetail(
        navigator: AppNavigator,
        vehicleTitle: String,
        trim: CatalogTrim,
    ) {
        navigator.toExploreTrimDetail(vehicleTitle, trim)
    }

    fun showAllTrims(
        navigator: AppNavigator,
        trims: List<CatalogTrim>,
        screenTitle: String,
    ) {
        // The handle is declared first so the header and click lambdas can capture it; both read
        // it only when tapped, after assignment.
        var dialog: Dialog? = null
        dialog = navigator.showCustomBottomSheetGroupieDialog(buildList {
            add(BottomSheetDialogHeaderDragger(true))
            // The sheet title is a fixed literal rather than the vehicle title.
            add(BottomSheetDialogHeaderTitleClose("Trims") { dialog?.dismiss() })
            add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
            // previewCount equals the list size and the see-all button is off; on click the sheet
            // is dismissed before navigation, so the detail screen opens with the sheet already
            // closed.
            add(
                CatalogTrimsBlockItem(
                    trims = trims,
                    previewCount = trims.size,
                    showSeeAllButton = false,
                    onTrimClick = { trim ->
                        dialog?.dismiss()
                        openTrimDetail(
                            navigator = navigator,
                            vehicleTitle = screenTitle,
                            trim = trim,
                        )
                    },
                ),
            )
            add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        })
    }
}
