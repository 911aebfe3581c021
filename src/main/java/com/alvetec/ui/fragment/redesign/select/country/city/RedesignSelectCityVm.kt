/*
 * Drives a paged, searchable city picker for one country. Typed queries go into queryFlow and are
 * debounced for 500 ms, then paging is reset and page one is loaded from profileUseCase. Later
 * pages load when the list end is reached; each appends rows with dividers and either keeps or
 * removes the loading footer. Picking a row sends the city back under resultCode and navigates
 * back.
 */
package com.alvetec.ui.fragment.redesign.select.country.city

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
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

class RedesignSelectCityVm(
    private val appNavigator: AppNavigator,
    private val settingsUseCase: SettingsUseCase,
    private val profileUseCase: ProfileUseCase,
) : BaseGroupieViewModel(), IRedesignSelectCityVm {

    private var resultCode: String? = null

    private var countryId: Int = -1

    private var currentPage = 1

    private var isLoading = false

    private var loadJob: Job? = null

    private var isMoreAvailable = true

    private var currentQuery = ""

    val queryFlow = MutableStateFlow("")

    init {
        screenSection.setFooter(LoadingItem())

        viewModelScope.launch {
            titleFlow.emit("Loading")
        }

        // Reload the list only after the query has stopped changing for 500 ms
        viewModelScope.launch {
            // The StateFlow starts with an empty string, so an empty-query load fires about 500 ms
            // after creation; init should run before then so countryId is set.
            queryFlow.debounce(500).collectLatest {
                onQueryDebounced(it)
            }
        }
    }

    override fun init(resultCode: String, countryId: Int, title: String) {
        this.resultCode = resultCode
        this.countryId = countryId
        viewModelScope.launch {
            titleFlow.emit(title)
        }
    }

    private fun appendItems(newItem: List<City>) {
        screenSection.addAllWithDividers(newItem.map { item ->
            TextBodyWithDividerItem(item.name, item) { onItemClicked(item) }
        })
    }

    private fun onItemClicked(item: City) {
        // Before init sets resultCode, clicks do nothing.
        resultCode?.let {
            appNavigator.sendResult(it, item)
            appNavigator.back()
        }
    }

    private fun loadMore() {
        if (!isMoreAvailable || isLoading) return

        loadJob = viewModelScope.launch(backErrorHandler) {
            isLoading = true

            val result =
                profileUseCase.getCountryCities(countryId, currentQuery, currentPage++)
            // The post-increment leaves currentPage one past the page just requested. For example,
            // after requesting page 2, currentPage is 3, and with lastPage 2 the check 3 <= 2
            // fails and the footer is removed.
            isMoreAvailable = currentPage <= result.lastPage
            if (!isMoreAvailable) {
                screenSection.removeFooter()
            } else {
                screenSection.setFooter(LoadingItem())
            }

            appendItems(result.items)
            isLoading = false
        }
    }

    override fun onRecyclerEnd() {
        // Page one is only requested by a debounced query, so scroll-end events before that are
        // ignored.
        if (currentPage == 1) return
        loadMore()
    }

    override fun onQueryEdited(newQuery: String) {
        viewModelScope.launch {
            Log.d("APP_TAG", "onQueryEdited: newQuery $newQuery")
            queryFlow.emit(newQuery)
        }
    }

    internal fun onQueryDebounced(newQuery: String) {
        Log.d("APP_TAG", "onQueryDebounced: newQuery $newQuery")
        // Cancelling stops an old query's results from being appended. The cancelled job never
        // clears isLoading, so it is cleared here.
        loadJob?.cancel()
        isLoading = false
        currentQuery = newQuery
        currentPage = 1
        isMoreAvailable = true
        screenSection.clear()
        loadMore()
    }
}
