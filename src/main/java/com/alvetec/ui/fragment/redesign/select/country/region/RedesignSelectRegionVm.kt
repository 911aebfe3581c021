/*
 * Shows a searchable, paged list of one country's regions and returns the region the user taps to
 * the caller, then navigates back. Typed text goes into a debounced state flow. Each settled query
 * resets paging, clears the list and loads page one from the profile use case. Further pages are
 * appended with dividers when the list is scrolled to its end, and a loading footer is shown only
 * while more pages remain. `init` must supply the result code, or taps send nothing.
 */
package com.alvetec.ui.fragment.redesign.select.country.region

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.common.Region
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.redesign.TextBodyWithDividerItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.addAllWithDividers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.collectLatest

@OptIn(FlowPreview::class)
class RedesignSelectRegionVm(
    private val appNavigator: AppNavigator,
    private val settingsUseCase: SettingsUseCase,
    private val profileUseCase: ProfileUseCase
) : BaseGroupieViewModel(), IRedesignSelectRegionVm {

    private var resultCode: String? = null
    /**
     * -1 means no country has been set yet, so the first `init` call always clears the list.
     */
    private var countryId = -1

    private var isLoading = false
    private var currentPage = 1
    private var isMoreAvailable = true
    private var currentQuery: String = ""
    private var loadJob: Job? = null

    var queryFlow = MutableStateFlow("")

    init {
        screenSection.setFooter(LoadingItem())

        viewModelScope.launch { titleFlow.emit("Loading") }

        // The initial empty query also triggers the first page load
        viewModelScope.launch {
            // Because this is a StateFlow, consecutive equal queries are conflated, so re-entering
            // the same text after a load does not trigger a reload.
            queryFlow.debounce(500).collectLatest { query ->
                onQueryDebounced(query)
            }
        }
    }

    override fun init(resultCode: String, countryId: Int, title: String) {
        // Switching to another country drops the previous country's rows, while a repeated call
        // with the same id keeps them.
        if (this.countryId != countryId) screenSection.clear()
        this.resultCode = resultCode
        this.countryId = countryId
        viewModelScope.launch { titleFlow.emit(title) }
    }

    private fun appendRegions(newRegions: List<Region>) {
        screenSection.addAllWithDividers(newRegions.map {
            TextBodyWithDividerItem(it.name, it) {
                onRegionClicked(it)
            }
        })
    }

    private fun onRegionClicked(region: Region) {
        // If `init` has not set a result code, a tap does nothing.
        resultCode?.let {
            appNavigator.sendResult(it, region)
            appNavigator.back()
        }
    }

    private fun loadMore() {
        // `isLoading` prevents overlapping fetches, and `isMoreAvailable` stops fetching after the
        // last page.
        if (isMoreAvailable && !isLoading) {
            loadJob = viewModelScope.launch(backErrorHandler) {
                isLoading = true

                val result = profileUseCase.getCountryRegions(
                    countryId,
                    currentQuery,
                    currentPage++
                )
                // For example, with lastPage 3, fetching page 3 leaves `currentPage` at 4, so 4 <=
                // 3 is false and the footer is removed.
                isMoreAvailable = currentPage <= result.lastPage

                if (!isMoreAvailable) {
                    screenSection.removeFooter()
                } else {
                    screenSection.setFooter(LoadingItem())
                }
                appendRegions(result.items)

                isLoading = false
            }
        }
    }

    override fun onRecyclerEnd() {
        // `currentPage` stays 1 until the first load has started, so end-of-list events before the
        // first debounced query are ignored.
        if (currentPage != 1) {
            loadMore()
        }
    }

    override fun onQueryEdited(newQuery: String) {
        viewModelScope.launch {
            Log.d("APP_TAG", "onQueryEdited: newQuery $newQuery")
            queryFlow.emit(newQuery)
        }
    }

    private fun onQueryDebounced(newQuery: String) {
        Log.d("APP_TAG", "onQueryDebounced: newQuery $newQuery")
        currentQuery = newQuery
        currentPage = 1
        isMoreAvailable = true
        // Cancelling the previous query's fetch stops its results from being appended to the
        // cleared list. `isLoading` is reset here because the cancelled job never reaches its own
        // reset.
        loadJob?.cancel()
        isLoading = false
        screenSection.clear()
        loadMore()
    }
}
