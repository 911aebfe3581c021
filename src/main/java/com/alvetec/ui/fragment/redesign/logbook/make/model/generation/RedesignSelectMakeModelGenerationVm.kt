/*
 * ViewModel for a searchable, paged list of vehicle generations. Typed queries go into a state
 * flow and are debounced by 500 ms. Each debounced query resets paging, clears the section and
 * asks the author repo for the first page, and reaching the list end asks for later pages. Loaded
 * generations become clickable rows; a click hands the generation to the manager and closes the
 * selection flow. Clicks and the "other" action do nothing until init supplies a non-null result
 * code.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.generation

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.managers.SelectLogbookMakeModGenManager
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.redesign.TextBodyWithDividerItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.addAllWithDividers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class RedesignSelectMakeModelGenerationVm(
        private val appNavigator: AppNavigator,
        private val authorRepo: RedesignAuthorRepo,
        private val makeModeGenManager: SelectLogbookMakeModGenManager
) : BaseGroupieViewModel(), IRedesignSelectMakeModelGenerationVm {


    private var generations: List<HandbookGeneration> = listOf()
    /**
     * Next page to request; loadMore post-increments it, so after a request it already points one
     * page ahead.
     */
    private var currentPage: Int = DEFAULT_START_PAGE
    private var currentQuery: String = ""
    private var isMoreAvailable = true
    /**
     * Guards loadMore so only one page request runs at a time.
     */
    private var isLoading: Boolean = false
    private var queryFlow: MutableStateFlow<String> = MutableStateFlow("")

    private var generationResultCode: String? = null


    init {
        screenSection.setFooter(LoadingItem())

        viewModelScope.launch {
            titleFlow.emit(TITLE_TEXT)
            navIconResFlow.emit(R.drawable.ic_navigation_back)
        }

        viewModelScope.launch {
            // The state flow starts with an empty string, so about 500 ms after creation the first
            // page loads with an empty query.
            queryFlow
                    .debounce(SEARCH_DRIVER)
                    .collectLatest {
                        onQueryDebounced(it)
                    }
        }
    }

    override fun init(
            generations: List<HandbookGeneration>,
            generationResultCode: String?
    ) {
        this.generations = generations
        this.generationResultCode = generationResultCode
        // Clears the rows; the debounced query refills them.
        screenSection.clear()
    }

    private fun appendItems(newItems: List<HandbookGeneration>) {
        val items = newItems
                .map {
                    TextBodyWithDividerItem(it.name, it) {
                        onItemClicked(it)
                    }
                }

        screenSection.addAllWithDividers(items)
    }

    private fun loadMore() {
        if (isMoreAvailable && !isLoading) {
            viewModelScope.launch(backErrorHandler) {
                isLoading = true

                // Sends the generations given to init with the query, so results depend on that
                // list.
                val getList = authorRepo.getGeneration(
                        generations,
                        currentQuery,
                        currentPage++
                )
                // Example: lastPage 3, page 1 requested, currentPage is now 2, so more is
                // available and the loading footer stays.
                isMoreAvailable = (currentPage < getList.lastPage)
                if (!isMoreAvailable) {
                    screenSection.removeFooter()
                } else {
                    screenSection.setFooter(LoadingItem())
                }

                appendItems(getList.items)

                isLoading = false
            }
        }
    }

    override fun onRecyclerEnd() {
        // The first page comes only from a debounced query; end-of-list scrolling loads later
        // pages once that first request has been made.
        if (currentPage != DEFAULT_START_PAGE) {
            loadMore()
        }
    }

    override fun onQueryEdited(newQuery: String) {
        viewModelScope.launch {
            queryFlow.emit(newQuery)
        }
    }

    /**
     * Resets paging and rows before loading so results from an earlier query are not mixed in.
     */
    fun onQueryDebounced(newQuery: String) {
        currentQuery = newQuery
        currentPage = DEFAULT_START_PAGE

        isMoreAvailable = true

        screenSection.clear()

        loadMore()
    }

    private fun onItemClicked(item: HandbookGeneration) {
        // Ignored while no result code was passed to init.
        generationResultCode?.let {
            viewModelScope.launch(snackBarErrorHandler) {
                makeModeGenManager.onGenerationSelect(item)
                appNavigator.closeSelectModelFlow()
            }
        }
    }

    override fun onDontKnowClick() {
        onItemClicked(HandbookGeneration.dontKnowGen)
    }

    override fun onOtherClick() {
        generationResultCode?.let {
            // Opens manual input with an empty car model.
            appNavigator
                    .toSelectLogbookMakeModelGenerationInput(
                            HandbookModel("", "", null, VehicleType.CAR, listOf(), false),
                            null,
                            "OTHER_GENERATION_RESULT"
                    )
        }

    }

    companion object {
        private const val DEFAULT_START_PAGE = 1
        private const val TITLE_TEXT = "Select generation"
        private const val SEARCH_DRIVER = 500L
    }
}
