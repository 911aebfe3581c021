/*
 * Shows a garage screen for the author given by a slug, with sections for own and driven logbooks,
 * or only a followed-logbooks section when the author has neither. init must run first: it stores
 * the slug, emits the title and subtitle, puts the own and driven sections on screen and calls
 * loadLogbooks. Deletion events and onRefresh call the same method. The three section objects live
 * as long as the view model and are swapped in and out of screenSection.
 */
package com.alvetec.ui.fragment.redesign.logbook.all

import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedesignAllLogbooksVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val authorRepo: RedesignAuthorRepo,
    private val eventBus: SingleEventBus,
) : BaseGroupieViewModel(), IRedesignAllLogbooksVm {

    /**
     * Stays null until init runs, and loadLogbooks returns early while it is null, so a deletion
     * event before init does nothing.
     */
    private var slug: String? = null

    private val ownLogbooksSection = LogbooksSection("Own vehicles", appNavigator)
    private val drivenLogbooksSection = LogbooksSection("Driven vehicles", appNavigator)
    private val followedLogbooksSection = LogbooksSection("Followed vehicles", appNavigator)

    init {
        viewModelScope.launch {
            // Each logbook-deletion event reloads every section for the current slug.
            eventBus.onLogbookDeletedEvent.collectLatest {
                loadLogbooks()
            }
        }
    }

    override fun init(slug: String, name: String, link: String) {
        this@RedesignAllLogbooksVm.slug = slug
        viewModelScope.launch {
            titleFlow.emit("Garage")
            subTitleFlow.emit(name)
        }

        screenSection.clear()
        screenSection.add(ownLogbooksSection)
        screenSection.add(drivenLogbooksSection)

        loadLogbooks()
    }

    override fun onShareClick() {
        appNavigator.share("https://stage-backend.example/$slug/garage", "$slug garage")
    }

    fun loadLogbooks() {
        val slug = slug ?: return
        viewModelScope.launch(backErrorHandler) {
            val mySlug = authorRepo.getMySlug()
            // This is true only when the signed-in author's slug matches the viewed slug, and both
            // sections receive it.
            val isMyLogbooks = mySlug == slug

            ownLogbooksSection.setLoading()
            drivenLogbooksSection.setLoading()

            val ownLogbooks = authorRepo.getOwnLogbooks(slug)
            val drivenLogbooks = authorRepo.getDrivenLogbooks(slug)

            // Without own or driven logbooks, show the followed ones instead
            if (ownLogbooks.items.size + drivenLogbooks.items.size < 1) {
                loadFollowed(slug)
                return@launch
            }

            // Restores the own and driven sections in case the followed list replaced them.
            screenSection.clear()
            screenSection.add(ownLogbooksSection)
            screenSection.add(drivenLogbooksSection)
            ownLogbooksSection.setLogbooks(ownLogbooks.items, isMyLogbooks)
            drivenLogbooksSection.setLogbooks(drivenLogbooks.items, isMyLogbooks)
            // The emitted value is the current time, so repeated scroll requests carry distinct
            // values.
            scrollToTop.emit(System.currentTimeMillis())
        }
    }

    private fun loadFollowed(slug: String) {
        viewModelScope.launch(backErrorHandler) {
            // The section is set to loading before it goes on screen, so it first shows its
            // loading state.
            followedLogbooksSection.setLoading()
            screenSection.clear()
            screenSection.add(followedLogbooksSection)
            val followed = authorRepo.getFollowedLogbooks(slug)
            val isMyLogbooks = authorRepo.getMySlug() == slug
            followedLogbooksSection.setLogbooks(followed.items, isMyLogbooks)
        }
    }

    override fun onRefresh() {
        // The base refresh runs first, then all sections reload.
        super.onRefresh()
        loadLogbooks()
    }
}
