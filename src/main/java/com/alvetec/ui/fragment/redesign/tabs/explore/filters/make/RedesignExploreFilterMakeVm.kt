/*
 * Drives a make-picker screen. Changing the vehicle type reloads the list of makes from the
 * repository. A debounced search query is combined with the latest loaded list to rebuild
 * filtered, selectable rows in screenSection. The selected make lives in selectedMakeFlow, which
 * drives both the buttons state and row highlighting. Show results writes type and make to the
 * repository, applies the filter and navigates back, while choosing a model writes them without
 * applying.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.make

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.domain.repositories.catalog.CatalogMake
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogFilterListUi
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogLogbookType
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce

class RedesignExploreFilterMakeVm(
    private val appNavigator: AppNavigator,
    private val redesignExploreRepo: RedesignExploreRepo
) : BaseGroupieViewModel(), IRedesignExploreFilterMakeVm {

    private var queryFlow = MutableStateFlow<String>("")
    override val buttonsStateFlow =
        MutableStateFlow<CatalogFilterButtonsState>(CatalogFilterButtonsState.NoSelected)

    /**
     * Has no replay, so the combine below produces no rows until a load emits a list after
     * collection has started.
     */
    private val allMakesFlow = MutableSharedFlow<List<CatalogMake>>()
    private val selectedTypeFlow = MutableStateFlow(CatalogLogbookType.CAR)
    private var loadMakesJob: Job? = null
    /**
     * Seeded from the repository only when its filter state is Selected; any other state starts
     * with no make.
     */
    private val selectedMakeFlow = MutableStateFlow<CatalogMake?>(
        (redesignExploreRepo.filterFlow.value as? ExploreLogbookFilterState.Selected)?.filter?.make
    )

    init {
        screenSection.placeholder = ErrorCardFullScreenItem.noContent()

        viewModelScope.launch {
            // Query changes within 100 ms collapse to the last one, and each debounced query is
            // paired with the most recent make list.
            queryFlow
                .debounce(100)
                .combine(allMakesFlow) { query, allMakes ->
                    Log.d(
                        "APP_TAG",
                        "RedesignExploreFilterMakeVm : queryFlow.debounce(500).zip(allMakesFlow) query $query ${allMakes.size}"
                    )
                    query to allMakes
                }
                .collectLatest {
                    val (query, allMakes) = it
                    onQueryDebounced(query, allMakes)
                }
        }

        viewModelScope.launch {
            selectedTypeFlow.collectLatest {
                // The StateFlow starts at CAR, so collecting it triggers the first load. Emitting
                // a type equal to the current one is dropped, so it does not reload.
                loadMakes(it)
            }
        }

        viewModelScope.launch {
            queryFlow.emit("")
        }

        viewModelScope.launch {
            // A null make means NoSelected and any make means Selected, so the buttons always
            // mirror the current selection.
            selectedMakeFlow.collectLatest {
                if (it == null) {
                    buttonsStateFlow.emit(CatalogFilterButtonsState.NoSelected)
                } else {
                    buttonsStateFlow.emit(CatalogFilterButtonsState.Selected)
                }
            }
        }
    }

    override fun init(isNavClose: Boolean) {
        viewModelScope.launch {
            titleFlow.emit("Make")
            if (isNavClose) {
                navIconResFlow.emit(R.drawable.ic_navigation_close)
            } else {
                navIconResFlow.emit(R.drawable.ic_navigation_back)
            }
        }
    }

    override fun onQueryEdited(newQuery: String) {
        viewModelScope.launch {
            queryFlow.emit(newQuery)
        }
    }

    private fun loadMakes(type: CatalogLogbookType) {
        Log.d("APP_TAG", "loadMakes: type $type")
        // The loading row shows at once and stays until onQueryDebounced rebuilds the section from
        // the new list.
        screenSection.clear()
        screenSection.add(LoadingItem())
        // Cancelling the earlier load stops a response for a previous type from emitting its makes
        // after a newer type was chosen.
        loadMakesJob?.cancel()
        loadMakesJob = viewModelScope.launch(backErrorHandler) {
            // Runs on every load, including the first one for CAR, so a make seeded from the
            // repository is reset to null here.
            selectedMakeFlow.emit(null)
            val allMakes = redesignExploreRepo.getFilterMakes(type)
            Log.d(
                "APP_TAG",
                "loadMakes: allMakes ${allMakes.size} ${allMakes.map { it.name }}"
            )
            allMakesFlow.emit(allMakes)
        }
    }

    override fun onTypeChanged(newType: CatalogLogbookType) {
        viewModelScope.launch {
            selectedTypeFlow.emit(newType)
        }
    }

    override fun onShowResultsClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            // Both values are read when the click runs, and a null make is passed to the
            // repository as is.
            val selectedType = selectedTypeFlow.value
            val selectedMake = selectedMakeFlow.value

            redesignExploreRepo.setFilterMake(
                type = selectedType,
                make = selectedMake
            )
            redesignExploreRepo.applyFilter()
            appNavigator.back()
        }
    }

    override fun onChooseModelClick() {
        // Без выбранной марки к выбору модели не переходим
        val selectedMake = selectedMakeFlow.value ?: return

        viewModelScope.launch(snackBarErrorHandler) {
            val selectedType = selectedTypeFlow.value
            // Выбранную марку записываем, но фильтр не применяем; переходим к выбору модели
            redesignExploreRepo.setFilterMake(
                type = selectedType,
                make = selectedMake
            )
            appNavigator.toExploreFilterModel()
        }
    }

    private fun onQueryDebounced(newQuery: String, allMakes: List<CatalogMake>) {
        // Highlighting follows selectedMakeFlow, and rows are matched
        // by slug.
        val selectedMake = selectedMakeFlow.value

        // Case-insensitive substring match, so "to" keeps "Toyota" and "Alto". An empty query
        // keeps every make.
        val makesToUse = allMakes.filter { it.name.contains(newQuery, ignoreCase = true) }

        screenSection.clear()
        screenSection.addAll(
            CatalogFilterListUi.buildSelectableRows(
                items = makesToUse,
                selected = selectedMake,
                displayName = { it.name },
                isSameItem = { item, sel -> sel?.slug == item.slug },
                onToggle = { make, _ -> onMakeSelected(make) }
            )
        )
    }

    private fun onMakeSelected(make: CatalogMake) {
        viewModelScope.launch {
            // Selection toggles on equality of the whole CatalogMake, while row highlighting
            // matches by slug. The section is then updated with the value read after the emit, so
            // it sees the new selection.
            val currentSelectedMake = selectedMakeFlow.value

            // Если нажата уже выбранная марка, убираем её из выбора
            if (currentSelectedMake == make) {
                selectedMakeFlow.emit(null)
            } else {
                selectedMakeFlow.emit(make)
            }

            // Обновляем выделение в секции
            CatalogFilterListUi.updateSelectionInSection(
                screenSection.groups,
                selectedMakeFlow.value
            )
        }
    }
}
