/*
 * Loads boost results for an activation id and shows them as one item in a Groupie section, which
 * is exposed through a state flow. Clicking the item's post link picks a post slug: first the
 * trimmed slug from the response, otherwise one parsed from the link's path. It then opens post
 * details, or falls back to opening the raw link as a deep link. Each navigation, and the cleanup
 * after an error, first emits a timestamp on dismissEvent so the screen can close.
 */
package com.alvetec.ui.fragment.redesign.wallet

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.wallet.BoostResults
import com.alvetec.domain.repositories.wallet.BoostsRepository
import com.alvetec.ui.adapter.wallet.BoostResultsContentItem
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class BoostResultsVm(
    private val appNavigator: AppNavigator,
    internal val boostsRepository: BoostsRepository,
) : BaseMvvmViewModel() {

    internal val contentSection = Section()
    /**
     * The flow always holds this same Section instance, because updates change the section in
     * place rather than pushing a new value.
     */
    private val _contentSectionFlow = MutableStateFlow(contentSection)
    val contentSectionFlow: StateFlow<Section> = _contentSectionFlow

    /**
     * Timestamps make each dismissal a distinct value, and the one-slot buffer lets emit go ahead
     * without waiting on a slow collector.
     */
    val dismissEvent = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    fun init(activationId: Int) {
        viewModelScope.launch(snackBarErrorHandler) {
            val results = boostsRepository.getResults(activationId)
            contentSection.update(
                listOf(
                    BoostResultsContentItem(
                        results = results,
                        onPostLinkClick = { openBoostedPost(results) },
                    )
                )
            )
        }
    }

    internal fun openBoostedPost(results: BoostResults) {
        val boost = results.boost

        val slugFromResponse = boost.postSlug
            ?.trim()
            .orEmpty()

        val slugFromLink = boost.postLink
            ?.let { extractPostSlugFromLink(it) }
            .orEmpty()

        val postSlug = slugFromResponse.ifEmpty { slugFromLink }
        val link = boost.postLink?.trim().orEmpty()
        // When there is neither a slug nor a link, nothing is opened and no dismiss is emitted.
        if (postSlug.isEmpty() && link.isEmpty()) return
        viewModelScope.launch {
            dismissEvent.emit(System.currentTimeMillis())

            if (postSlug.isNotEmpty()) {
                appNavigator.openPostDetails(
                    postSlug = postSlug,
                    post = null,
                )
            } else {
                appNavigator.openDeepLink(link)
            }
        }
    }

    private fun extractPostSlugFromLink(link: String): String? {
        val uri = Uri.parse(link.trim())
        val segments = uri.pathSegments.filter { it.isNotBlank() }

        return when {
            segments.size >= 2 && segments[0].equals("posts", ignoreCase = true) ->
                segments[1]

            else -> null
        }
    }

    override fun loadingClearAfterErrorActions() {
        // Also dismisses after error cleanup, so a failed results load closes the screen.
        super.loadingClearAfterErrorActions()
        viewModelScope.launch {
            dismissEvent.emit(System.currentTimeMillis())
        }
    }

    fun onSeeMore() {
        viewModelScope.launch {
            dismissEvent.emit(System.currentTimeMillis())

            appNavigator.toBoostList(
                mode = "active",
            )
        }
    }
}
