/*
 * Shows logbooks as one section that starts with a header and a loading placeholder, then replaces
 * the placeholder with the logbooks fetched by slug. init stores the slug, publishes the title and
 * subtitle, installs the section and starts the fetch. A refresh reruns the same fetch, and load
 * errors go to the base class's handler.
 */
package com.alvetec.ui.fragment.redesign.logbook.all.autobrand

import androidx.lifecycle.viewModelScope

import com.alvetec.R
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.authors.AuthorLogbookItem
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Section

import kotlinx.coroutines.launch

class RedesignAllAutoBrandLogbooksVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val authorRepo: RedesignAuthorRepo,
) : BaseGroupieViewModel(),
    IRedesignAllAutoBrandLogbooksVm {

    private val ownLogbooksSection = Section().apply {
        add(
            VehiclesHeaderItem(
                "Vehicles",
                R.style.Alvetec_TextAppereance_H2,
                0,
                onSeeAllClick = null,
            )
        )
        add(LoadingItem())
    }

    /**
     * Null until init, and loadLogbooks does nothing while it is null.
     */
    private var slug: String? = null

    override fun init(slug: String, name: String, link: String) {
        this.slug = slug

        viewModelScope.launch {
            titleFlow.emit("Model range")
            subTitleFlow.emit(name)
        }

        // Clearing first keeps a repeated init from adding the section twice.
        screenSection.clear()

        screenSection.add(ownLogbooksSection)

        loadLogbooks()
    }

    private fun loadLogbooks() {
        slug?.also { authorSlug ->
            viewModelScope.launch(backErrorHandler) {
                // Keeps the header and replaces the rest with the loaded logbooks
                val logbooks = authorRepo.getAutoBrandLogbooks(authorSlug)
                // Index 0 is always the header, so [header, loading] becomes, for example,
                // [header, logbook1, logbook2].
                ownLogbooksSection.update(
                    listOf(ownLogbooksSection.getGroup(0)) +
                        logbooks.map { AuthorLogbookItem(it, appNavigator) }
                )
            }
        }
    }

    /**
     * Reloads without restoring the loading item, so the old rows stay until the new list arrives.
     */
    override fun onRefresh() {
        super.onRefresh()

        loadLogbooks()
    }
}
