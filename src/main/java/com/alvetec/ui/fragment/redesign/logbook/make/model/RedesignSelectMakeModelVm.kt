/*
 * A view model lists vehicle models for a chosen make, 30 per page, filtered by a search query,
 * and hands the tapped model back through the navigator. Query edits go into queryFlow and, after
 * 500 ms of quiet, reset paging and call loadMore, which fetches a page and appends rows; reaching
 * the list end fetches later pages. currentPage, isLoading, isMoreAvailable and loadJob are shared
 * by these paths. Loads need init to have set vehicleType and make, since loadMore dereferences
 * both with !!.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.repository.handbook.HandbookRepository
import com.alvetec.domain.managers.SelectLogbookMakeModGenManager
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.redesign.TextBodyWithDividerItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.addAllWithDividers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RedesignSelectMakeModelVm(
    private val appNavigator: AppNavigator,
    private val logbookRepository: HandbookRepository,
    private val makeModeGenManager: SelectLogbookMakeModGenManager,
) : BaseGroupieViewModel(),
    IRedesignSelectMakeModelVm {

    /**
     * These four are set by init; the two result codes decide what a tap or the other action does.
     */
    private var vehicleType: VehicleType? = null
    private var make: HandbookMake? = null
    private var modelResultCode: String? = null
    private var generationResultCode: String? = null

    /**
     * Blocks a second loadMore while a page is still in flight.
     */
    private var isLoading: Boolean = false
    /**
     * Kept so a new query can cancel the page request of the old one.
     */
    private var loadJob: Job? = null

    /**
     * The page number the next loadMore will request, starting at 1.
     */
    private var currentPage: Int = 1
    private var currentQuery: String = ""
    private var isMoreAvailable: Boolean = true

    private var queryFlow: MutableStateFlow<String> = MutableStateFlow<String>("")

    init {
        // The loading footer shows from the start, before the first page arrives.
        screenSection.setFooter(LoadingItem())

        viewModelScope.launch {
            titleFlow.emit("Select model")
            navIconResFlow.emit(R.drawable.ic_navigation_back)
        }

        viewModelScope.launch {
            // Typing "b", "bm", "bmw" within 500 ms yields one search for "bmw"; collectLatest
            // drops a pending value when a newer one arrives.
            queryFlow.debounce(500).collectLatest {
                onQueryDebounced(it)
            }
        }

        viewModelScope.launch {
            // Selection updates are collected but not acted upon on this screen
            makeModeGenManager.selectedFlow.collectLatest {
            }
        }
    }

    override fun init(
        vehicleType: VehicleType,
        make: HandbookMake,
        modelResultCode: String?,
        generationResultCode: String?
    ) {
        // The first call only clears the list; the first load comes from the debounced collector.
        // Later calls rerun the current query against the new make.
        val isReinit = this.vehicleType != null
        this.vehicleType = vehicleType
        this.make = make
        this.modelResultCode = modelResultCode
        this.generationResultCode = generationResultCode

        screenSection.clear()
        if (isReinit) {
            onQueryDebounced(currentQuery)
        }
    }

    private fun appendItems(newItems: List<HandbookModel>) {
        val newGroups = newItems
            .map {
                TextBodyWithDividerItem(
                    text = it.name,
                    payload = it
                ) {
                    onItemClicked(it)
                }
            }
        screenSection.addAllWithDividers(
            newItems = newGroups
        )
    }

    private fun loadMore() {
        // Ends paging once the last page is fetched and drops scroll-end calls while a request
        // runs.
        if (isMoreAvailable && !isLoading) {
            loadJob = viewModelScope.launch(snackBarErrorHandler) {
                isLoading = true

                try {
                    // currentPage++ sends the old number and stores the next one, so page 1 is
                    // requested and currentPage becomes 2.
                    val itemsList = logbookRepository.getModels(
                        vehicleType = vehicleType!!,
                        make = make!!,
                        page = currentPage++,
                        perPage = 30,
                        query = currentQuery
                    )

                    // currentPage was already incremented, so this compares the next page number with
                    // lastPage: after fetching page 1 with lastPage 3, 2 <= 3 keeps the loading footer.
                    isMoreAvailable = (currentPage <= itemsList.lastPage)
                    if (!isMoreAvailable) {
                        screenSection.removeFooter()
                    } else {
                        screenSection.setFooter(LoadingItem())
                    }

                    appendItems(itemsList.items)
                } finally {
                    // A request cancelled by a newer query leaves the flag to the request that replaced it.
                    if (isActive) {
                        isLoading = false
                    }
                }
            }
        }
    }

    override fun onRecyclerEnd() {
        // While currentPage is 1 no first-page request has started, so scroll-end calls wait for
        // onQueryDebounced to start paging.
        if (currentPage != 1) {
            loadMore()
        }
    }

    override fun onQueryEdited(newQuery: String) {
        viewModelScope.launch {
            queryFlow.emit(newQuery)
        }
    }

    private fun onQueryDebounced(newQuery: String) {
        // The cancelled job's finally skips clearing isLoading, so it is cleared here before the
        // new load.
        loadJob?.cancel()
        isLoading = false
        currentQuery = newQuery
        currentPage = 1
        isMoreAvailable = true
        // Old rows go before page 1 of the new query is appended.
        screenSection.clear()
        loadMore()
    }

    private fun onItemClicked(item: HandbookModel) {
        // With no modelResultCode a tap does nothing.
        modelResultCode?.let { requestKey ->
            appNavigator.sendResult(requestKey, item)

            makeModeGenManager.onModelSelect(item)

            // With a generation code the flow continues to the generation screen under a fixed
            // key; otherwise it returns to the previous screen.
            if (generationResultCode != null) {
                val nextGernResultCode = "RedesignSelectMakeModelVm_generationResultCode"
                appNavigator.toSelectLogbookMakeModelGeneration(
                    model = item,
                    generationResultCode = nextGernResultCode
                )
            } else {
                appNavigator.back()
            }
        }
    }

    override fun onOtherClick() {
        // Opens the manual input screen with no model chosen, passing the current type and make.
        modelResultCode?.let {
            val inputResultCode = "RedesignSelectMakeModelVm_toSelectLogbookMakeModelInput"
            appNavigator.toSelectLogbookMakeModelInput(
                vehicleType = vehicleType!!,
                make = make!!,
                model = null,
                modelResultCode = inputResultCode,
                generationResultCode = generationResultCode
            )
        }
    }
}
