/*
 * Groupie section that shows a loading row, fetches the first page of authors through the supplied
 * suspend function on the given scope, then replaces its content with either the authors
 * sub-section or an error card. The result of each load is reported through
 * onTopContentVisibilityChanged. loadData only starts a load until one has succeeded, while
 * refresh always restarts it. Only the latest launched job can update the section, because a new
 * refresh cancels the previous one.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import android.util.Log

import com.alvetec.R
import com.alvetec.domain.domain.model.author.AuthorsList
import com.alvetec.domain.repositories.RedesignTopAuthorsSection
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Section

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class TopAuthorsPaginationSection(
    val viewModelScope: CoroutineScope,
    val errorsHandler: CoroutineExceptionHandler,
    val appNavigator: AppNavigator,
    val onNewAuthorsPageRequested: suspend (Int) -> AuthorsList,
) : Section() {

    private val topChannelsContentSection = RedesignTopAuthorsSection {
        appNavigator.navigateToAuthor(it)
    }

    /**
     * Receives false while loading, on an empty result and on failure, and true only after authors
     * have been added.
     */
    var onTopContentVisibilityChanged: ((Boolean) -> Unit)? = null
    /**
     * Becomes true only after a completed fetch, empty or not, and is reset to false on failure,
     * so a later loadData retries.
     */
    private var isLoaded = false

    private var loadJob: Job? = null

    fun loadData() {
        if (isLoaded.not()) {
            refresh()
        }
    }

    fun refresh() {
        onTopContentVisibilityChanged?.invoke(false)
        replaceAll(listOf(LoadingItem()))
        topChannelsContentSection.clearAll()
        // Without this cancel, an older request finishing late could replace the loading row with
        // stale results.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(errorsHandler) {
            try {
                // Always requests the first page
                val topChannels = onNewAuthorsPageRequested.invoke(1).items
                // If refresh cancelled this job while the request was pending, this throws before
                // any items are changed.
                ensureActive()

                clear()

                if (topChannels.isEmpty()) {
                    add(ErrorCardFullScreenItem(
                        R.drawable.ic_error_no_content,
                        null,
                        "No content"
                    ))
                    onTopContentVisibilityChanged?.invoke(false)
                } else {
                    topChannelsContentSection.addAuthors(topChannels)
                    add(topChannelsContentSection)
                    onTopContentVisibilityChanged?.invoke(true)
                }

                isLoaded = true
            } catch (e: Throwable) {
                // Cancellation is rethrown so a superseded job ends quietly instead of showing the
                // error card.
                if (e is CancellationException) throw e
                clear()
                add(ErrorCardFullScreenItem(
                    R.drawable.ic_error_no_content,
                    null,
                    "No content"
                ))
                onTopContentVisibilityChanged?.invoke(false)
                isLoaded = false
            }
        }
    }

    fun onRecyclerEnd() {
        Log.d("APP_TAG", "TopAuthorsPaginationSection onRecyclerEnd: ")
    }
}
