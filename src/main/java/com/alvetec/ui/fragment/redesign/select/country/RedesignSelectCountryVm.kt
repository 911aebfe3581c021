/*
 * Shows a searchable, paged list of countries and hands the picked one back through the navigator.
 * Each query edit goes into a state flow that is debounced by 500 ms. Each settled query resets
 * paging, clears the list and loads page one, and later pages load when the list end is reached.
 * Clicking a country sends it under resultCode and either goes back or, when a region code is set,
 * opens city selection and relays the chosen city.
 */
package com.alvetec.ui.fragment.redesign.select.country

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.common.City
import com.alvetec.domain.domain.model.users.Country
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

class RedesignSelectCountryVm(
    private val appNavigator: AppNavigator,
    private val settingsUseCase: SettingsUseCase,
    private val profileUseCase: ProfileUseCase
) : BaseGroupieViewModel(), IRedesignSelectCountryVm {

    /**
     * Starts empty, so after 500 ms with no edits the empty query loads the first page.
     */
    private val queryFlow: MutableStateFlow<String> = MutableStateFlow("")

    private var resultCode: String? = null
    private var regionResultCode: String? = null
    private var currentQuery: String = ""

    private var currentPage: Int = 1
    private var isMoreAvailable: Boolean = true
    private var isLoading: Boolean = false
    private var loadJob: Job? = null

    init {
        screenSection.setFooter(LoadingItem())

        viewModelScope.launch {
            titleFlow.emit("Select country")
        }
        viewModelScope.launch {
            queryFlow.debounce(500)
                .collectLatest {
                    Log.d("APP_TAG", "queryFlow: query $it")
                    onQueryDebounced(it)
                }
        }
    }

    override fun init(resultCode: String, regionResultCode: String?) {
        this.resultCode = resultCode
        this.regionResultCode = regionResultCode
    }

    private fun appendCounties(newCountries: List<Country>) {
        val items = newCountries.map {
            TextBodyWithDividerItem(it.title, it) {
                onCountryClicked(it)
            }
        }
        screenSection.addAllWithDividers(items)
    }

    /**
     * Does nothing while init has not set resultCode; the elvis to Unit gives the function a Unit
     * result in both cases.
     */
    private fun onCountryClicked(country: Country) = resultCode?.let {
        appNavigator.sendResult(it, country)

        if (regionResultCode != null) {
            val cityResultCode = "COUNTRY_SELECT_CITY_RESULT"
            // Forwards only a City result under regionResultCode, but calls back() for any result.
            appNavigator.setResultListener(cityResultCode) {
                (it as? City)?.let { city ->
                    appNavigator.sendResult(regionResultCode!!, city)
                }
                appNavigator.back()
            }
            appNavigator.toSelectCity(cityResultCode, country, "Select city")
        } else {
            appNavigator.back()
        }
    } ?: Unit

    private fun loadMore() {
        // Blocks a second load while one runs and any load after the last page.
        if (!isMoreAvailable || isLoading) return

        loadJob = viewModelScope.launch(backErrorHandler) {
            isLoading = true

            // Post-increment requests the current page and then advances it; with currentPage 3
            // and lastPage 3, page 3 is fetched, currentPage becomes 4, and the footer is removed.
            val nextPageData = profileUseCase.getCountries(currentQuery, currentPage++)
            isMoreAvailable = currentPage <= nextPageData.lastPage
            if (!isMoreAvailable) {
                screenSection.removeFooter()
            } else {
                screenSection.setFooter(LoadingItem())
            }
            appendCounties(nextPageData.items)

            isLoading = false
        }
    }

    override fun onRecyclerEnd() {
        // The first page is loaded by the debounced query, not by scrolling
        if (currentPage == 1) return

        loadMore()
    }

    override fun onQueryEdited(newQuery: String) {
        viewModelScope.launch {
            queryFlow.emit(newQuery)
        }
    }

    private fun onQueryDebounced(newQuery: String) {
        currentQuery = newQuery
        // Cancelling keeps an old page from being appended after the clear; isLoading is reset
        // because the cancelled job never reaches its own reset.
        loadJob?.cancel()
        isLoading = false
        currentPage = 1
        isMoreAvailable = true
        screenSection.clear()
        loadMore()
    }
}
