/*
 * Loads up to 200 newly added channels, authors or logbooks into one author section shown on
 * screen. `init` picks the kind and the title. `loadLogbooks` fetches the list for the current
 * kind. A deleted-logbook event or a refresh reloads with the last chosen kind.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.authors.neew

import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.repositories.RedesignExploreRepo
import com.alvetec.domain.repositories.RedesignTopAuthorsSection
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.ExploreLogbookFilterState
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedesignCatalogNewAuthorsVm(
    private val appNavigator: AppNavigator,
    private val exploreRepo: RedesignExploreRepo,
    private val eventBus: SingleEventBus,
) : BaseGroupieViewModel(),
    IRedesignCatalogNewAuthorsVm {

    /**
     * The screen's only section; clicking an author navigates to that author.
     */
    private val topChannelsContentSection: RedesignTopAuthorsSection = RedesignTopAuthorsSection(
        onAuthorClick = {
            appNavigator.navigateToAuthor(it)
        }
    ).apply { setPlaceholder(ErrorCardFullScreenItem.noContent()) }
    /**
     * Defaults to "logbook", so any load before `init`, or with an unknown type, takes the
     * logbooks branch.
     */
    private var authorType: String = "logbook"

    init {
        // Reload the list whenever a logbook gets deleted
        viewModelScope.launch {
            eventBus.onLogbookDeletedEvent.collectLatest {
                loadLogbooks()
            }
        }
        screenSection.replaceAll(listOf(topChannelsContentSection))
    }

    override fun init(authorType: String) {
        // Set before loading, because `loadLogbooks` reads this field.
        this.authorType = authorType
        loadLogbooks()
        viewModelScope.launch {
            // Any type other than "channel" or "author" gets the "New logbooks" title, matching
            // the fetch branch.
            titleFlow.emit(
                when (authorType) {
                    "channel" -> "New channels"
                    "author" -> "New authors"
                    else -> "New logbooks"
                }
            )
        }
    }

    fun loadLogbooks() {
        viewModelScope.launch(backErrorHandler) {
            topChannelsContentSection.setLoading()
            val authors = when (authorType) {
                "channel" -> exploreRepo.getNewChannels(200)
                "author" -> exploreRepo.getNewAuthors(200)
                else -> {
                    // Only logbooks use the last applied filter, and only when it is `Selected`;
                    // otherwise the filter passed is null.
                    exploreRepo.getNewLogbooks(
                        (exploreRepo.lastAppliedFilterFlow.value as? ExploreLogbookFilterState.Selected)?.filter,
                        200
                    )
                }
            }
            topChannelsContentSection.addAuthors(authors)
            // Emits the current time, so each reload sends a value that differs from the previous
            // one.
            scrollToTop.emit(System.currentTimeMillis())
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        loadLogbooks()
    }

}
