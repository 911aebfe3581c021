/*
 * Drives a filter screen of three chained selectors (make, model, generation) that mirror the
 * filter state held by RedesignExploreRepo. Each selector's click only navigates to a picker
 * screen; the items change only when the repository's filterFlow emits, which setFilters turns
 * into make, model and generation updates. Choosing or clearing a level resets every level below
 * it. The two button handlers apply the repository filter and then close the screen.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.all

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.domain.repositories.catalog.CatalogGeneration
import com.alvetec.domain.repositories.catalog.CatalogMake
import com.alvetec.domain.repositories.catalog.CatalogModelObj
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.adapter.input.InputSelectorItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogLogbookType
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedesignExploreFiltersAllVm(
    private val appNavigator: AppNavigator,
    private val redesignExploreRepo: RedesignExploreRepo,
) : BaseGroupieViewModel(), IRedesignExploreFiltersAllVm {

    /**
     * The last lambda adds an error message to the list when the current value is null or blank.
     */
    val makeItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "Make",
        R.drawable.ic_pack_setting_forward,
        { onMakeClick() },
        false,
        { it, list ->
            if (it.isNullOrBlank()) {
                list.add("Please, select a make")
            }
        }
    )

    val modelItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "Model",
        R.drawable.ic_pack_setting_forward,
        { onModelClick() },
        false,
        { it, list ->
            if (it.isNullOrBlank()) {
                list.add("Please, select a make")
            }
        }
    )

    val genItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "Generation",
        R.drawable.ic_pack_setting_forward,
        { onGenClick() },
        false,
        { it, list ->
            if (it.isNullOrBlank()) {
                list.add("Please, select a make")
            }
        }
    )

    init {
        screenSection.setPlaceholder(ErrorCardFullScreenItem.noContent())

        // Title and navigation icon are emitted in their own coroutine, so the item list below may
        // be shown before they are.
        viewModelScope.launch {
            titleFlow.emit("Filter")
            navIconResFlow.emit(R.drawable.ic_navigation_close)
        }
        screenSection.replaceAll(listOf(makeItem, modelItem, genItem))

        // collectLatest cancels handling of an older emission when a newer one arrives, so the
        // items follow the latest repository state.
        viewModelScope.launch {
            redesignExploreRepo.filterFlow.collectLatest { catalogFilterState ->
                setFilters(catalogFilterState)
            }
        }
    }

    /**
     * The order make, model, generation matters, because each select clears the levels below it.
     * For Selected, onMakeSelect first clears model and generation, and the next two calls then
     * fill them back in. NotSelected clears all three through that same cascade.
     */
    private fun setFilters(catalogFilterState: ExploreLogbookFilterState) {
        when (catalogFilterState) {
            ExploreLogbookFilterState.NotSelected -> {
                onMakeSelect(null)
            }
            is ExploreLogbookFilterState.Selected -> {
                onMakeSelect(catalogFilterState.filter.make)
                onModelSelect(catalogFilterState.filter.model)
                onGenSelect(catalogFilterState.filter.gen)
            }
        }
    }

    private fun onMakeClick() {
        appNavigator.toExploreFilterMake(false)
    }

    private fun onMakeSelect(make: CatalogMake?) {
        if (make != null) {
            makeItem.currentValue = make.name
            makeItem.payload = make
        } else {
            makeItem.currentValue = ""
            makeItem.payload = null
        }
        // The model selector is enabled only when a make is present. The following reset also
        // disables and empties the generation selector.
        modelItem.isEnabled = make != null
        onModelSelect(null)
    }

    private fun onModelClick() {
        appNavigator.toExploreFilterModel()
    }

    private fun onModelSelect(modelObj: CatalogModelObj?) {
        if (modelObj != null) {
            modelItem.currentValue = modelObj.model.name
            modelItem.payload = modelObj
        } else {
            modelItem.currentValue = ""
            modelItem.payload = null
        }
        // Same gating one level down: the generation selector is usable only when a model is
        // present, and it is reset either way.
        genItem.isEnabled = modelObj != null
        onGenSelect(null)
    }

    private fun onGenClick() {
        appNavigator.toExploreFilterGen()
    }

    /**
     * Generation is the last level, so nothing below it is reset here.
     */
    private fun onGenSelect(generation: CatalogGeneration?) {
        if (generation != null) {
            genItem.currentValue = generation.name
            genItem.payload = generation
        } else {
            genItem.currentValue = ""
            genItem.payload = null
        }
    }

    override fun onShowResultsClick() {
        // closeFilters runs only if applyFilter completes without throwing. Otherwise the error
        // goes to snackBarErrorHandler and the screen stays open.
        viewModelScope.launch(snackBarErrorHandler) {
            redesignExploreRepo.applyFilter()
            appNavigator.closeFilters()
        }
    }

    override fun onClearFiltersClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            // Setting the make to null for CAR is how this handler clears the filter. The new
            // state then comes back through filterFlow before it is applied.
            redesignExploreRepo.setFilterMake(CatalogLogbookType.CAR, null)
            redesignExploreRepo.applyFilter()
            appNavigator.closeFilters()
        }
    }
}
