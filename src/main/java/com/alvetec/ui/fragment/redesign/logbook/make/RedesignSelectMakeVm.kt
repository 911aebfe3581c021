/*
 * Provides the screen for picking a vehicle make from a paged, searchable handbook list. Query
 * edits go into a state flow that is debounced by 500 ms. Each debounced query resets paging,
 * cancels any running load, clears the section and requests page 1, and onRecyclerEnd then
 * requests further pages of 30. Loaded makes become divider-separated rows, and a click hands the
 * make to the shared selection manager, then moves on to model selection or goes back depending on
 * the result codes stored by init. init must run before the first debounced load, since loading
 * dereferences vehicleType with !!.
 */
package com.alvetec.ui.fragment.redesign.logbook.make

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.repository.handbook.HandbookRepository
import com.alvetec.domain.managers.SelectLogbookMakeModGenManager
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.redesign.TextBodyWithDividerItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.addAllWithDividers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RedesignSelectMakeVm(private val appNavigator: AppNavigator,
                           private val logbookRepository: HandbookRepository,
                           private val makeModeGenManager: SelectLogbookMakeModGenManager) :
        BaseGroupieViewModel(),
        IRedesignSelectMakeVm {

    private var vehicleType: VehicleType? = null
    private var makeResultCode: String? = null
    private var modelResultCode: String? = null
    private var generationResultCode: String? = null

    /**
     * The next page to request, 1-based, and incremented as each request is made.
     */
    private var currentPage = 1
    private var currentQuery = ""
    private var isMoreAvailable = true
    /**
     * Set while a page request runs, so that a second onRecyclerEnd cannot start an overlapping
     * load.
     */
    private var isLoading = false
    private var loadJob: Job? = null

    /**
     * Because the flow starts at "", the first page for an empty query loads 500 ms after
     * construction even if the user never types.
     */
    private var queryFlow = MutableStateFlow("")

    init {
        // The loading footer stays visible until a response shows there are no more pages.
        screenSection.footer = LoadingItem()

        viewModelScope.launch {
            titleFlow.emit("Select make")
            navIconResFlow.emit(R.drawable.ic_navigation_close)
        }

        viewModelScope.launch {
            queryFlow
                    .debounce(500)
                    .collectLatest { query ->
                        onQueryDebounced(query)
                    }
        }

        viewModelScope.launch {
            makeModeGenManager.selectedFlow.collectLatest { }
        }
    }

    override fun init(vehicleType: VehicleType,
                      makeResultCode: String,
                      modelResultCode: String?,
                      generationResultCode: String?,
    ) {
        this.vehicleType = vehicleType
        this.makeResultCode = makeResultCode
        this.modelResultCode = modelResultCode
        this.generationResultCode = generationResultCode
    }

    private fun appendItems(newItems: List<HandbookMake>) {
        val groupList = newItems.map { item ->
            TextBodyWithDividerItem(item.name, item, { onItemClicked(item) })
        }
        screenSection.addAllWithDividers(groupList)
    }

    private fun loadMore() {
        if (!isMoreAvailable || isLoading) {
            return
        }
        // The job is kept so that a new debounced query can cancel a page request for the previous
        // query.
        loadJob = viewModelScope.launch(backErrorHandler) {
            isLoading = true

            val response = logbookRepository
                    .getMakes(vehicleType!!, currentPage++, 30, currentQuery)

            // currentPage already points past the requested page: after requesting page 3 it is 4,
            // so paging continues only while lastPage is at least 4.
            isMoreAvailable = currentPage <= response.lastPage
            // The footer is removed on the last page and restored otherwise, so the spinner shows
            // only while more data can arrive.
            if (!isMoreAvailable) {
                screenSection.removeFooter()
            } else {
                screenSection.footer = LoadingItem()
            }

            appendItems(response.items)

            isLoading = false
        }
    }

    // The first page is loaded by the debounced query, only further pages are loaded here
    override fun onRecyclerEnd() {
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
        currentQuery = newQuery
        currentPage = 1
        isMoreAvailable = true
        // Cancelling before clearing stops a late page from the old query being appended to the
        // new list. isLoading is reset here because a cancelled job never reaches its own reset.
        loadJob?.cancel()
        isLoading = false
        screenSection.clear()

        loadMore()
    }

    private fun onItemClicked(item: HandbookMake) {
        // Clicks do nothing unless a make result code was given. When a model code is also
        // present, the flow continues to model selection instead of closing.
        if (makeResultCode != null) {
            makeModeGenManager.onMakeSelect(item)

            if (modelResultCode != null) {
                appNavigator.toSelectLogbookMakeModel(vehicleType!!, item, "RedesignSelectMakeVm_modelResultCode", generationResultCode)
            } else {
                appNavigator.back()
            }
        }
    }

    /**
     * The manual-input screen opens only when both the make and model result codes are set. Every
     * other combination simply navigates back.
     */
    override fun onOtherClick() {
        if (makeResultCode != null) {
            if (modelResultCode != null) {
                appNavigator.toSelectLogbookMakeInput(vehicleType!!, null, "RedesignSelectMakeVm_makeResultCode",
                        modelResultCode, generationResultCode)
            } else {
                appNavigator.back()
            }
        } else {
            appNavigator.back()
        }
    }

}
