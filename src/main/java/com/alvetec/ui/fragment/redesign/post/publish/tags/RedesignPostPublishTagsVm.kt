/*
 * A view model for a tag-picking screen: chosen tags appear as removable chips in the section
 * header, and search results are appended below, page by page. Typed queries go through queryFlow,
 * which is debounced by 500 ms; each query resets paging and loads page 1, and reaching the end of
 * the list loads the next page. Adding or removing a tag goes through createPostRepo, whose
 * tagsFlow then updates the chips. Save only navigates back.
 */
package com.alvetec.ui.fragment.redesign.post.publish.tags

import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.redesign.ChipsItem
import com.alvetec.ui.adapter.redesign.post.editor.RedesignPostTagSelectItem
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Section
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RedesignPostPublishTagsVm constructor(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val createPostRepo: CreatePostRepo
) : BaseGroupieWithActionVm(), IRedesignPostPublishTagsVm {

    private var isLoading: Boolean = false
    private var loadJob: Job? = null
    /**
     * The query is paired with a timestamp, so emitting the same text again is still a new
     * StateFlow value and reruns the search.
     */
    private val queryFlow = MutableStateFlow("" to System.currentTimeMillis())
    override val clearInputFlow: MutableSharedFlow<Long> = MutableSharedFlow()
    private var currentPage = 1
    private var currentQuery = ""
    private var isMoreAvailable = true
    private var isInitDebounce = true

    private val chipsItem = ChipsItem(
        createPostRepo.selectedTags.toMutableList(),
        true,
        ::onTagRemove
    )

    private val inputsGroup = Section().apply {
        add(chipsItem)
    }

    init {
        viewModelScope.launch {
            titleFlow.emit("Tags")
            actionNameFlow.emit("Save")
            actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.ACTIVE)
        }
        screenSection.clear()
        screenSection.setHeader(inputsGroup)

        viewModelScope.launch {
            queryFlow
                .debounce(500)
                .collectLatest {
                    onQueryDebounced(it.first)
                }
        }

        viewModelScope.launch {
            createPostRepo.tagsFlow.collectLatest {
                setTags(it)
            }
        }
    }

    fun setTags(newTags: List<String>) {
        // Syncs the chips in place while keeping their existing order: chips missing from newTags
        // are dropped, and new tags are appended without duplicates. For example, chips [a, b]
        // with newTags [b, c] become [b, c].
        chipsItem.items.removeIf { !newTags.contains(it) }
        chipsItem.items.addAll(newTags.filter { !chipsItem.items.contains(it) })
        chipsItem.notifyChanged()
    }

    override fun init() {}

    override fun onQueryChanged(newQuery: String) {
        viewModelScope.launch {
            queryFlow.emit(newQuery to System.currentTimeMillis())
        }
    }

    fun onQueryDebounced(newQuery: String) {
        // Cancelling stops a late page from the old query being appended. isLoading is reset here
        // because a cancelled job's finally block leaves it unchanged.
        loadJob?.cancel()
        isLoading = false
        currentQuery = newQuery
        currentPage = 1
        isMoreAvailable = true
        screenSection.clear()
        loadMore()
    }

    override fun onForceTagAdd(newTag: String) {
        // Resetting the query to empty means that, after the debounce, page 1 reloads for an empty
        // query.
        screenSection.clear()
        viewModelScope.launch {
            queryFlow.emit("" to System.currentTimeMillis())
        }
        viewModelScope.launch {
            createPostRepo.onTagSelected(newTag)
        }
        viewModelScope.launch {
            clearInputFlow.emit(System.currentTimeMillis())
        }
    }

    fun onTagRemove(tag: String) {
        viewModelScope.launch {
            createPostRepo.onTagDeleted(tag)
        }
    }

    private fun loadMore() {
        if (!isMoreAvailable || isLoading) return
        loadJob = viewModelScope.launch(snackBarErrorHandler) {
            isLoading = true
            try {
                // currentPage is passed and then incremented, so afterwards it holds the next
                // page. With lastPage 3, it is 4 after page 3 is fetched, and paging stops.
                val newItemsList = createPostRepo.getTags(currentQuery, currentPage++)
                isMoreAvailable = currentPage <= newItemsList.lastPage
                if (!isMoreAvailable) {
                    screenSection.removeFooter()
                } else {
                    screenSection.setFooter(LoadingItem())
                }
                // Tags already shown as chips are left out of the results.
                appendItems(newItemsList.items.filter { !chipsItem.items.contains(it.name) })
            } finally {
                // Skipped when cancelled, so a stale job cannot clear the flag that a newer load
                // has already set.
                if (isActive) isLoading = false
            }
        }
    }

    override fun onRecyclerEnd() {
        // While currentPage is 1, no page has been requested since the last reset, so the
        // debounced query load starts paging.
        if (currentPage == 1) return
        loadMore()
    }

    private fun appendItems(newItems: List<Tag>) {
        val newItemsAdapter = newItems.mapIndexed { index, tag ->
            RedesignPostTagSelectItem(
                tag,
                {
                    onForceTagAdd(it.name)
                },
                index < newItems.size - 1
            )
        }
        screenSection.addAll(newItemsAdapter)
    }

    override fun onActionClick() {
        super.onActionClick()
        appNavigator.back()
    }

}
