/*
 * A view model for a paged, searchable list of colors that returns the picked color to the screen
 * that asked for it. Query edits go into queryFlow. Only a query left unchanged for 500 ms resets
 * the paging and loads page 1. Later pages load when the list is scrolled to its end. A click
 * sends the color through appNavigator under the resultCode given to init, then navigates back.
 */
package com.alvetec.ui.fragment.redesign.select.color

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.redesign.TextBodyWithDividerItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.RedesignLogbookColor
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.addAllWithDividers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.MutableStateFlow as stateFlowOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RedesignSelectColorVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo
) : BaseGroupieViewModel(), IRedesignSelectColorVm {

    /**
     * Next page to request. It stays 1 until the first fetch starts, and onRecyclerEnd depends on
     * that.
     */
    private var currentPage = 1
    private var isMoreAvailable = true
    /**
     * Blocks a second fetch while one is running, so repeated scroll-end events don't request the
     * same page twice.
     */
    private var isLoading = false
    private var loadJob: Job? = null

    // Query
    private var currentQuery = ""
    /**
     * A StateFlow starts with "", so the debounced collector gets the empty query without any edit
     * and loads the first page.
     */
    private val queryFlow: MutableStateFlow<String> = stateFlowOf("")

    private var resultCode: String? = null
    private var regionResultCode: String? = null

    init {
        screenSection.setFooter(LoadingItem())

        viewModelScope.launch {
            titleFlow.emit("Select color")
        }

        viewModelScope.launch {
            queryFlow.debounce(500).collectLatest {
                Log.d("APP_TAG", "queryFlow: query $it")
                onQueryDebounced(it)
            }
        }
    }

    override fun init(resultCode: String) {
        this.resultCode = resultCode
        screenSection.clear()
    }

    private fun appendCounties(newCountries: List<RedesignLogbookColor>) {
        val items: List<TextBodyWithDividerItem> = newCountries.map { country ->
            TextBodyWithDividerItem(
                text = country.displayName,
                payload = country,
                onClick = {
                    onCountryClicked(country)
                })
        }
        screenSection.addAllWithDividers(items)

    }

    private fun onCountryClicked(country: RedesignLogbookColor) {
        // If init has not set resultCode, a click does nothing and the screen stays open.
        resultCode?.let {
            appNavigator.sendResult(it, country)
            appNavigator.back()
        }
    }

    private fun loadMore() {
        if (!isMoreAvailable || isLoading) return

        loadJob = viewModelScope.launch(backErrorHandler) {
            isLoading = true

            // load the next page of colors
            val countriesList = authorRepo.getColors(currentQuery, currentPage++)
            // currentPage has already been advanced past the fetched page. For example, after
            // fetching page 1 with lastPage 3, currentPage is 2, and 2 <= 3 keeps the loading
            // footer.
            isMoreAvailable = currentPage <= countriesList.lastPage
            if (isMoreAvailable.not()) {
                screenSection.removeFooter()
            } else {
                screenSection.setFooter(LoadingItem())
            }

            appendCounties(countriesList.items)
            isLoading = false

        }
    }

    /**
     * Page 1 comes only from onQueryDebounced, so scroll-end events before that first fetch are
     * ignored.
     */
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
        // Cancelling stops an older query's results from landing after the clear. isLoading is
        // reset by hand because a cancelled job never reaches the line that clears it.
        loadJob?.cancel()
        isLoading = false
        currentQuery = newQuery
        currentPage = 1
        isMoreAvailable = true
        screenSection.clear()

        loadMore()
    }

}
