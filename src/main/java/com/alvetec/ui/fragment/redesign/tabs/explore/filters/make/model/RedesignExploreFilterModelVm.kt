/*
 * Shows a searchable, single-choice list of catalog models for the make stored in the repository's
 * filter state, and writes the chosen model back to that state. A filter-state change loads the
 * make's models into allModelsFlow. That flow, combined with the debounced query, rebuilds
 * screenSection. Row taps toggle selectedModelFlow, which drives both the row highlight and
 * buttonsStateFlow. The pick only reaches the repository when onShowResultsClick or
 * onChooseGenClick runs.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.model

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.domain.repositories.catalog.CatalogMake
import com.alvetec.domain.repositories.catalog.CatalogModelObj
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogFilterListUi
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.CatalogFilterButtonsState
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class RedesignExploreFilterModelVm(
    private val appNavigator: AppNavigator,
    private val redesignExploreRepo: RedesignExploreRepo,
) : BaseGroupieViewModel(),
    IRedesignExploreFilterModelVm {
    override fun init() = Unit

    override val buttonsStateFlow: MutableStateFlow<CatalogFilterButtonsState> =
        MutableStateFlow(CatalogFilterButtonsState.NoSelected)
    private var queryFlow = MutableStateFlow("")
    /**
     * combine emits nothing until this flow has emitted once, so the list stays unbuilt until the
     * make's models have loaded.
     */
    private val allModelsFlow = MutableSharedFlow<List<CatalogModelObj>>()
    /**
     * Seeded from the repository's current filter, so a model stored earlier starts highlighted
     * and the buttons start in the Selected state.
     */
    private val selectedModelFlow =
        MutableStateFlow<CatalogModelObj?>((redesignExploreRepo.filterFlow.value as? ExploreLogbookFilterState.Selected)?.filter?.model)

    init {
        screenSection.placeholder = ErrorCardFullScreenItem.noContent()

        viewModelScope.launch {
            titleFlow.emit("Model")
            navIconResFlow.emit(R.drawable.ic_navigation_back)
        }

        viewModelScope.launch(backErrorHandler) {
            // collectLatest restarts on every filter state, so each Selected emission launches a
            // fresh load for its make. A NotSelected state or a null make throws, and
            // backErrorHandler receives the error.
            redesignExploreRepo.filterFlow.collectLatest { state ->
                when (state) {
                    ExploreLogbookFilterState.NotSelected -> error("No selected make")
                    is ExploreLogbookFilterState.Selected -> {
                        val make = state.filter.make ?: error("No selected make")
                        loadModels(make)
                    }
                }
            }
        }

        viewModelScope.launch {
            queryFlow
                .debounce(100)
                .combine(allModelsFlow) { query, allMakes -> query to allMakes }
                .collectLatest {
                    onQueryDebounced(newQuery = it.first, allModels = it.second)
                }
        }

        viewModelScope.launch { // initial build with an empty query
            queryFlow.emit("")
        }

        viewModelScope.launch { // buttons state on selected model
            selectedModelFlow.collectLatest {
                if (it == null) {
                    buttonsStateFlow.emit(CatalogFilterButtonsState.NoSelected)
                } else {
                    buttonsStateFlow.emit(CatalogFilterButtonsState.Selected)
                }
            }
        }
    }

    private fun loadModels(make: CatalogMake) {
        viewModelScope.launch(backErrorHandler) {
            val modelsByMake = redesignExploreRepo.getFilterModels(make = make)
            allModelsFlow.emit(modelsByMake)
        }
    }

    override fun onQueryEdited(newQuery: String) {
        viewModelScope.launch {
            queryFlow.emit(newQuery)
        }
    }

    override fun onShowResultsClick() {
        // Returns without any action when no make/type filter is selected.
        val filterState = (redesignExploreRepo.filterFlow.value as? ExploreLogbookFilterState.Selected)?.filter ?: return

        viewModelScope.launch(snackBarErrorHandler) {
            val selectedModel = selectedModelFlow.value
            // With nothing picked, the stored model is cleared, so the filter shows the whole make.
            redesignExploreRepo.setFilterModel(
                type = filterState.type,
                make = filterState.make ?: error("No selected make"),
                model = selectedModel,
            )

            // Applying before closing lets the explore results reflect the new model once the
            // filters screen is gone.
            redesignExploreRepo.applyFilter()
            appNavigator.closeFilters()
        }
    }

    override fun onChooseGenClick() {
        val filterState = (redesignExploreRepo.filterFlow.value as? ExploreLogbookFilterState.Selected)?.filter ?: return
        // Going to the generation step needs a concrete model, so with nothing picked the tap does
        // nothing.
        val selectedModel = selectedModelFlow.value ?: return

        viewModelScope.launch(snackBarErrorHandler) {
            redesignExploreRepo.setFilterModel(
                type = filterState.type,
                make = filterState.make ?: error("No selected make"),
                model = selectedModel,
            )
            // Unlike onShowResultsClick, this stores the model but does not apply the filter.
            appNavigator.toExploreFilterGen()
        }
    }

    private fun onQueryDebounced(
        newQuery: String,
        allModels: List<CatalogModelObj>,
    ) {
        // The highlighted row comes from the local pick in selectedModelFlow.
        val selectedModel = selectedModelFlow.value

        // filter by new query
        val newModels = allModels.filter { it.model.name.contains(newQuery, ignoreCase = true) }
        // Each debounced query replaces the whole list rather than patching the existing rows.
        screenSection.clear()
        screenSection.addAll(
            CatalogFilterListUi.buildSelectableRows(
                newModels,
                selectedModel,
                { it.model.name },
                { item, selected -> selected?.model?.slug == item.model.slug },
            ) { item, _ ->
                onModelSelected(item)
            },
        )
    }

    private fun onModelSelected(item: CatalogModelObj) {
        viewModelScope.launch {
            // Tapping the already selected row clears the choice. This check uses CatalogModelObj
            // equality, not the slug match used for highlighting.
            if (selectedModelFlow.value == item) {
                selectedModelFlow.emit(null)
            } else {
                selectedModelFlow.emit(item)
            }
            // Reads the value after the emit, so the rows show the toggled state without a full
            // rebuild.
            CatalogFilterListUi.updateSelectionInSection(screenSection.groups, selectedModelFlow.value)
        }
    }
}
