/*
 * Builds the trim detail screen as one flat Groupie list from a single CatalogTrim. init emits the
 * screen title and back icon on the view-model scope, then replaces the whole screen section with
 * the list that buildItems returns. The list opens with either a primary spec block or a plain
 * vehicle heading, then adds one titled block for each spec group that has rows, with spacers
 * between blocks and at both ends.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.trim

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.repositories.catalog.CatalogTrim
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.redesign.CatalogTrimDetailPrimaryBlockItem
import com.alvetec.ui.adapter.redesign.CatalogTrimDetailSpecRowItem
import com.alvetec.ui.adapter.redesign.TextH4Item
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Group
import kotlinx.coroutines.launch

class ExploreTrimDetailVm(
    private val appResources: AppResources,
) : BaseGroupieViewModel(),
    IExploreTrimDetailVm {

    override fun init(vehicleTitle: String, trim: CatalogTrim) {
        viewModelScope.launch {
            // These emits run in a launched coroutine, so the replaceAll call below does not wait
            // for them.
            titleFlow.emit(appResources.getString(R.string.explore_trim_detail_title))
            navIconResFlow.emit(R.drawable.ic_navigation_back)
        }

        screenSection.replaceAll(buildItems(vehicleTitle, trim))
    }

    private fun buildItems(vehicleTitle: String, trim: CatalogTrim): List<Group> {
        val items = mutableListOf<Group>()
        items += EmptySpaceItem(R.dimen.redesign_default_margin_2_4)

        // A primary block that is present already carries the vehicle title, so the separate
        // heading is used only when there are no primary specs.
        if (trim.primarySpecs.isNotEmpty()) {
            items += CatalogTrimDetailPrimaryBlockItem(
                vehicleTitle = vehicleTitle,
                specs = trim.primarySpecs
            )
        } else if (vehicleTitle.isNotBlank()) {
            items += TextH4Item(vehicleTitle)
            items += EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
        }

        trim.groupedSpecs.forEach { group ->
            if (group.rows.isNotEmpty()) {
                items += EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
                items += TextH4Item(group.title)
                items += EmptySpaceItem(R.dimen.redesign_default_margin_1_4)
                group.rows.forEach { row ->
                    items += CatalogTrimDetailSpecRowItem(row = row)
                }
            }
        }

        // With no specs of any kind and a blank title, the list holds only this spacer and the
        // leading one.
        items += EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
        return items
    }
}
