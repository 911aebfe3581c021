/*
 * Pages a post feed into a Groupie section, fetching one page at a time through the supplied
 * callback and appending each post as a PostSection. A loading footer shows while more pages may
 * come. onRecyclerEnd requests the next page, refresh restarts from page 1, and loadData refreshes
 * only until a page has loaded. Failures remove the footer and rethrow to the errors handler
 * passed to launch.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import android.util.Log
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.adapter.redesign.post.PostSection
import com.alvetec.ui.fragment.profile.PostActionsHandler
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PostsPaginationSection(
    val viewModelScope: CoroutineScope,
    val errorsHandler: CoroutineExceptionHandler,
    val postActionsHandler: PostActionsHandler,
    val postFeedType: PostFeedType,
    val onNewPostsPageRequested: suspend (page: Int) -> PostsList
): Section() {

    /**
     * Set after the first successful page and never reset by refresh, so loadData only triggers
     * the initial load.
     */
    private var isLoaded = false
    private var loadingPageJob: Job? = null
    private var nextPage = 1
    private var hasNextPage = true
    init {
        setFooter(LoadingItem())
    }

    fun clearAll() {
        clear()
        setFooter(LoadingItem())
    }

    fun loadData () {
            if (!isLoaded) {
                refresh()
            }
        }



    fun refresh() {
        clearAll()
        nextPage = 1
        hasNextPage = true
        loadingPageJob?.cancel()
        loadingPageJob = null
        loadNextPage()
    }

    private fun loadNextPage() {
        Log.d("APP_TAG", "PostsPaginationSection loadNextPage: hasNextPage ${hasNextPage}")
        if (!hasNextPage) return
        // While page 1 is loading, further requests are ignored. On later pages a new request
        // cancels the running fetch and retries the same page, since nextPage only advances on
        // success.
        if (nextPage == 1 && loadingPageJob != null) return

        loadingPageJob?.cancel()

        loadingPageJob = viewModelScope.launch(errorsHandler) {
            try {
                val newPage = onNewPostsPageRequested(nextPage)
                removeFooter()
                hasNextPage = newPage.isMoreAvailable()
                val sorted = newPage.items.map {
                    PostSection(it, postFeedType, postActionsHandler)
                }
                addAll(sorted)
                // For example, after page 1 reports more available, nextPage becomes 2 and the
                // loading footer is restored.
                nextPage++

                if(hasNextPage) setFooter(LoadingItem())
                if (isEmpty) setPlaceholder(ErrorCardItem.noContent())

                isLoaded = true

            }
            catch (e: Throwable) {
                removeFooter()
                throw e
            }


        }
    }

    fun onRecyclerEnd() {
        Log.d("APP_TAG", "PostsPaginationSection onRecyclerEnd: ")
        loadNextPage()
    }
}
