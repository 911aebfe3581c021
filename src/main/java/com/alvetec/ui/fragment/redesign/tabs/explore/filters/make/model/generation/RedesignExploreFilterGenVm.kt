/*
 * View model for the generation step of the explore catalog filter. It reads the make and model
 * already chosen in the repository's filter flow and loads that model's generations. It then
 * narrows them by a debounced search query into selectable rows in the screen section. The
 * generation the user picks is held locally in selectedGenFlow, which also drives the buttons
 * state. Only onShowResultsClick writes it back to the repository, applies the filter and closes
 * the filters screen.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.model.generation

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.domain.repositories.catalog.CatalogGeneration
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

class RedesignExploreFilterGenVm(
    private val appNavigator: AppNavigator,
    private val redesignExploreRepo: RedesignExploreRepo,
) : BaseGroupieViewModel(),
    IRedesignExploreFilterGenVm {
    private val queryFlow = MutableStateFlow("")
    override val buttonsStateFlow = MutableStateFlow<CatalogFilterButtonsState>(CatalogFilterButtonsState.NoSelected)
    /**
     * Has no initial value, so the combine below produces no rows until loadGens emits a list.
     */
    private val allGensFlow = MutableSharedFlow<List<CatalogGeneration>>()
    /**
     * Starts from the generation already in the repository filter, or null when nothing is
     * selected.
     */
    private val selectedGenFlow = MutableStateFlow(
        (redesignExploreRepo.filterFlow.value as? ExploreLogbookFilterState.Selected)
            ?.filter
            ?.gen,
    )

    init {
        screenSection.placeholder = ErrorCardFullScreenItem.noContent()

        viewModelScope.launch {
            titleFlow.emit("Generation")
            navIconResFlow.emit(R.drawable.ic_navigation_back)
        }
        viewModelScope.launch {
            // Typing "civ" quickly produces a single rebuild 100 ms after the last key. A newly
            // loaded generation list is paired with the latest query.
            queryFlow.debounce(100).combine(allGensFlow) { query, allMakes ->
                query to allMakes
            }.collectLatest { (query, allGens) ->
                onQueryDebounced(query, allGens)
            }
        }
        viewModelScope.launch(backErrorHandler) {
            redesignExploreRepo.filterFlow.collectLatest { mmgsFilter ->
                val filter = when (mmgsFilter) {
                    // Reaching this screen without a selected make or model throws inside the
                    // coroutine launched with backErrorHandler.
                    ExploreLogbookFilterState.NotSelected -> error("No selected make")
                    is ExploreLogbookFilterState.Selected -> mmgsFilter.filter
                }
                val modObj = filter.model ?: error("No selected model")
                // Every new filter state triggers a fresh load for its model.
                loadGens(modObj)
            }
        }
        viewModelScope.launch { queryFlow.emit("") }
        viewModelScope.launch {
            // Keeps the buttons in step with whether a generation is selected, including when a
            // tap clears it.
            selectedGenFlow.collectLatest { gen ->
                val state = when (gen) {
                    null -> CatalogFilterButtonsState.NoSelected
                    else -> CatalogFilterButtonsState.Selected
                }
                buttonsStateFlow.emit(state)
            }
        }
    }

    override fun init() {}

    private fun loadGens(modelObj: CatalogModelObj) {
        viewModelScope.launch(backErrorHandler) {
            val gens = redesignExploreRepo.getFilterGen(modelObj)
            allGensFlow.emit(gens)
        }
    }

    override fun onQueryEdited(newQuery: String) {
        viewModelScope.launch { queryFlow.emit(newQuery) }
    }

    override fun onShowResultsClick() {
        // Returns silently when the repository has no selection or no model yet.
        val filter = (redesignExploreRepo.filterFlow.value as? ExploreLogbookFilterState.Selected)?.filter
            ?: return
        val selectedModel = filter.model ?: return
        // Read before launching, so the value saved is the selection at the moment of the click.
        val selectedGeneration = selectedGenFlow.value
        viewModelScope.launch(snackBarErrorHandler) {
            val make = filter.make ?: error("No selected make")
            // With a generation the filter is narrowed to it. Otherwise it is set at model level,
            // which leaves no generation in it.
            if (selectedGeneration != null) {
                redesignExploreRepo.setFilterGeneration(
                    type = filter.type,
                    make = make,
                    model = selectedModel,
                    generation = selectedGeneration,
                )
            } else {
                redesignExploreRepo.setFilterModel(
                    type = filter.type,
                    make = make,
                    model = selectedModel,
                )
            }
            // Applied only after the setter has run, so the applied filter includes this step's
            // choice before the screen closes.
            redesignExploreRepo.applyFilter()
            appNavigator.closeFilters()
        }
    }

    private fun onQueryDebounced(newQuery: String, allGens: List<CatalogGeneration>) {
        // Row highlighting uses the local selection in selectedGenFlow.
        val selectedGen = selectedGenFlow.value
        // Case-insensitive substring match, so an empty query keeps every generation and "mk"
        // matches "Mk7".
        val gensToUse = allGens.filter { it.name.contains(newQuery, true) }
        screenSection.clear()
        screenSection.addAll(
            CatalogFilterListUi.buildSelectableRows(
                items = gensToUse,
                selected = selectedGen,
                displayName = { it.name },
                isSameItem = { item, selected -> selected?.slug == item.slug },
                onToggle = { gen, _ -> onGenSelected(gen) },
            ),
        )
    }

    /**
     * Two taps on the same row select and then clear its generation.
     */
    private fun onGenSelected(gen: CatalogGeneration) {
        viewModelScope.launch {
            // Tapping the already selected generation clears the selection
            val currentSelectedGen = selectedGenFlow.value
            if (currentSelectedGen == gen) {
                selectedGenFlow.emit(null)
            } else {
                selectedGenFlow.emit(gen)
            }

            // Refreshes highlighting in the existing groups rather than rebuilding the list. It
            // reads the value after the emit, so it shows the new selection.
            CatalogFilterListUi.updateSelectionInSection(screenSection.groups, selectedGenFlow.value)
        }
    }
}
