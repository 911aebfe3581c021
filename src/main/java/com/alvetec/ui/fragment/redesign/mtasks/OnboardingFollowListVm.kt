/*
 * Backs an onboarding screen where the user picks authors to follow, loading them page by page
 * from the onboarding repository for one follow type and showing them as selectable rows in a
 * single list section. Every load goes through loadPage, which cancels the previous job and uses a
 * generation counter so that only the newest load clears the loading flag and footer. The
 * selection is a set of slugs that outlives re-renders and is emptied on every reload, and its
 * size drives the count and done-button flows. Done follows each selected slug, completes the
 * onboarding task when the user's own slug is known, then navigates back.
 */
package com.alvetec.ui.fragment.redesign.mtasks

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.mtasks.MTaskCompletion
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.onboarding.OnboardingTasksRepository
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.adapter.mtasks.OnboardingFollowAuthorItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.alvetec.ui.utils.pagination.PaginationState
import com.alvetec.ui.utils.pagination.PaginationThrottle
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class OnboardingFollowListVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val repository: OnboardingTasksRepository,
    private val authorRepo: RedesignAuthorRepo,
    private val mTaskService: MTaskService,
) : BaseGroupieViewModel() {

    private var loadJob: Job? = null
    /**
     * Incremented for each launched load; a finally block cleans up only while its captured value
     * still matches, so a cancelled older job cannot clear state that belongs to a newer one.
     */
    private var loadGeneration = 0
    private val listSection = Section()
    private val pagination = PaginationState(perPage = 30)
    private val loadMoreThrottle = PaginationThrottle(400L)
    /**
     * Sent with every page request; init replaces this default before the first load.
     */
    private var followType: String = "logbook"
    private val authors = mutableListOf<Author>()
    /**
     * Selection is kept by slug rather than on the rows, so rows rebuilt by renderList keep their
     * checked state.
     */
    private val selectedSlugs = mutableSetOf<String>()

    private val _doneEnabledFlow = MutableStateFlow(false)
    val doneEnabledFlow: StateFlow<Boolean> = _doneEnabledFlow.asStateFlow()

    private val _selectedCountFlow = MutableStateFlow(0)
    val selectedCountFlow: StateFlow<Int> = _selectedCountFlow.asStateFlow()

    /**
     * Mounts listSection into the base screen section once; later renders only replace
     * listSection's children.
     */
    init {
        screenSection.clear()
        screenSection.add(listSection)
    }

    /**
     * Nothing loads until this is called, since construction does not start a load.
     */
    fun init(type: String) {
        followType = type
        reload()
    }

    override fun onRefresh() {
        reload()
    }

    fun onLoadMore() {
        if (!pagination.hasMore || pagination.isLoading) return
        // Even when a page could load, a call that comes too soon after the last request is
        // dropped by the throttle.
        if (!loadMoreThrottle.canLoad(pagination.isLoading, pagination.hasMore)) return
        loadMoreThrottle.markRequested()
        loadPage(isClear = false)
    }

    fun onDoneClick() {
        if (selectedSlugs.size < MIN_SELECTION) {
            appNavigator.showSnack(
                appResources.getString(R.string.mtasks_follow_select_min),
                SnackBarType.GRAY,
            )
            return
        }
        // Follows run one after another; if one throws, backErrorHandler gets the exception and
        // the rest of this block is skipped.
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)
            selectedSlugs.forEach { slug -> authorRepo.follow(slug) }
            val mySlug = authorRepo.getMySlug()
            // Without a user slug the task completion is skipped, but the screen still closes.
            if (mySlug != null) {
                MTaskCompletion.afterFollowOnboardDone(mTaskService, mySlug, followType)
            }
            isLoadingFlow.emit(false)
            appNavigator.back()
        }
    }

    fun onLaterClick() {
        appNavigator.back()
    }

    fun onSelectionChanged(author: Author, selected: Boolean) {
        if (selected) {
            selectedSlugs.add(author.slug)
        } else {
            selectedSlugs.remove(author.slug)
        }
        _selectedCountFlow.value = selectedSlugs.size
        // With MIN_SELECTION at 5, four picks give count 4 with done disabled, and the fifth pick
        // enables it.
        _doneEnabledFlow.value = selectedSlugs.size >= MIN_SELECTION
    }

    private fun reload() {
        // A refresh or type change starts with nothing checked, even before the first page
        // arrives.
        selectedSlugs.clear()
        _selectedCountFlow.value = 0
        _doneEnabledFlow.value = false
        loadPage(isClear = true)
    }

    private fun loadPage(isClear: Boolean) {
        // Load-more requests are dropped while a load is busy or no pages remain; a clear load
        // always goes ahead and cancels whatever is running.
        if (!isClear && (pagination.isLoading || !pagination.hasMore)) return
        if (!isClear && loadJob?.isActive == true) return
        loadJob?.cancel()
        val generation = ++loadGeneration
        loadJob = viewModelScope.launch(backErrorHandler) {
            if (isClear) {
                pagination.reset("")
                authors.clear()
            } else if (pagination.isLoading || !pagination.hasMore) {
                return@launch
            }
            pagination.markLoading()
            try {
                if (isClear) {
                    // A first page swaps the whole list for a spinner, while later pages keep the
                    // rows and show a footer spinner.
                    listSection.replaceAll(listOf(LoadingItem()))
                } else {
                    listSection.setFooter(LoadingItem())
                }
                val result = repository.getOnboardAuthors(
                    followType,
                    pagination.currentPage,
                    pagination.perPage,
                )
                if (isClear) authors.clear()
                authors.addAll(result.items)
                pagination.markLoaded(result.items.size)
                renderList()
            } finally {
                // An older cancelled job that reaches this point after a newer launch leaves the
                // newer job's loading flag, footer and job reference untouched.
                if (generation == loadGeneration) {
                    pagination.isLoading = false
                    listSection.removeFooter()
                    loadJob = null
                }
            }
        }
    }

    private fun renderList() {
        if (authors.isEmpty()) {
            listSection.replaceAll(
                listOf(
                    ErrorCardFullScreenItem(
                        icon = R.drawable.ic_error_no_content,
                        message = appResources.getString(R.string.mtasks_empty),
                    ),
                ),
            )
            return
        }
        val items = mutableListOf<Group>()
        // Dividers go only between rows: three authors give author, divider, author, divider,
        // author.
        authors.forEachIndexed { index, author ->
            items.add(
                OnboardingFollowAuthorItem(
                    author,
                    selectedSlugs.contains(author.slug),
                    ::onSelectionChanged,
                ),
            )
            if (index < authors.lastIndex) {
                items.add(DividerItem(R.dimen.zero))
            }
        }
        listSection.replaceAll(items)
    }

    companion object {
        private const val MIN_SELECTION = 5
    }
}
