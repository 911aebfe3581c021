/*
 * Builds a self-hiding Groupie section with a two-chip header above a horizontal author carousel.
 * Choosing a chip or calling updateSelectedChip runs loadAuthors. That call cancels any earlier
 * load, shows a loading carousel, then runs loadPopular or loadNew for the chip. It then rebuilds
 * the section with author previews. An empty result or a failure clears the whole block and sets
 * isLogbooksEmpty. Failures also go to errorsHandler, and selectedChip is checked so that results
 * for an older chip are dropped.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.CarouselGroup
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.redesign.AuthorCarouselLoadingItem
import com.alvetec.ui.adapter.redesign.SelectableChipsItem
import com.alvetec.ui.adapter.wallet.ExplorePromoteCellItem
import com.alvetec.ui.fragment.profile.ProfileBottomSheetAuthorPreview
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SuggestAuthorsSection(
    private val viewModelScope: CoroutineScope,
    private val errorsHandler: CoroutineExceptionHandler,
    val popularChip: String,
    val newChip: String,
    var selectedChip: String,
    private val loadPopular: suspend () -> List<Author>,
    private val loadNew: suspend () -> List<Author>,
    val onAuthorClick: (Author) -> Unit,
    val addDivider: Boolean,
    private val promoteTitle: String? = null,
    private val onPromoteClick: (() -> Unit)? = null,
    private val isPromoteAvailable: () -> Boolean = { true },
    private val onFollowClick: ((Author) -> Unit)? = null,
) : Section() {
    // Holds the current load so the next loadAuthors can cancel it.
    private var loadJob: Job? = null

    // Starts true and becomes true again only through clearBlock. It is set to false while loading
    // or while authors are shown.
    var isLogbooksEmpty = true
    // The chip callback sets selectedChip before loading, so the stale-result check in loadAuthors
    // compares against the newly chosen chip.
    val headerItem = SelectableChipsItem(
        chips = listOf(popularChip, newChip),
        selectedChip = selectedChip,
        onChipSelected = { chip ->
            this.selectedChip = chip
            loadAuthors(chip)
        },
    )
    // Built once and re-added after every clear(), so the header keeps its spacing footer.
    val headerItemSection = Section(headerItem).apply {
        setFooter(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))
    }

    init {
        // Because the section hides when empty, clearBlock also hides the divider footer.
        setHideWhenEmpty(true)
        if (addDivider) {
            setFooter(
                DividerItem(
                    marginTopDimenId = R.dimen.redesign_default_margin_5_4,
                    marginHorizontalDimenId = R.dimen.redesign_default_margin,
                )
            )
        }
    }

    fun loadAuthors(chipLabel: String = selectedChip) {
        // Cancelling first means a slow response for an earlier chip cannot overwrite a newer
        // load.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            showLoading()
            try {
                val authors = when (chipLabel) {
                    popularChip -> loadPopular()
                    newChip -> loadNew()
                    else -> emptyList()
                }
                // Ignore results for a chip that is no longer selected
                if (chipLabel != selectedChip) return@launch
                setAuthors(authors)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a superseded job simply ends, without clearing
                // the block or reporting an error.
                throw e
            } catch (e: Throwable) {
                // The block is cleared only if this chip is still selected, so a stale request's
                // failure leaves the newer chip's content alone. The error is reported in either
                // case.
                if (chipLabel == selectedChip) clearBlock()
                errorsHandler.handleException(coroutineContext, e)
            }
        }
    }

    private fun showLoading() {
        // While loading, the block counts as non-empty so the loading carousel stays visible.
        isLogbooksEmpty = false
        clear()
        headerItem.selectedChip = selectedChip
        add(headerItemSection)
        val loadingSection = Section().apply {
            add(AuthorCarouselLoadingItem())
        }
        add(
            CarouselGroup(
                GroupieAdapter().apply {
                    replaceAll(listOf(loadingSection))
                },
                R.dimen.redesign_default_margin_3_4,
            ),
        )
    }

    private fun setAuthors(authors: List<Author>) {
        if (authors.isEmpty()) {
            clearBlock()
            return
        }
        isLogbooksEmpty = false
        clear()
        headerItem.selectedChip = selectedChip
        add(headerItemSection)
        val carouselSection = Section().apply {
            // The promote cell is added only when a title and a click handler are present,
            // availability passes, and the popular chip is selected. It goes ahead of the authors.
            if (promoteTitle != null && onPromoteClick != null && isPromoteAvailable() && selectedChip == popularChip) {
                add(
                    ExplorePromoteCellItem(
                        title = promoteTitle,
                        onClick = onPromoteClick,
                    ),
                )
            }
            // Each preview's click forwards its own author to onAuthorClick.
            addAll(authors.map { ProfileBottomSheetAuthorPreview(it, false, { onAuthorClick(it) }, onFollowClick) })
        }
        add(
            CarouselGroup(
                GroupieAdapter().apply {
                    replaceAll(listOf(carouselSection))
                },
                R.dimen.redesign_default_margin_3_4,
            ),
        )
    }

    private fun clearBlock() {
        isLogbooksEmpty = true
        clear()
    }

    fun updateSelectedChip(label: String) {
        // Labels that match neither chip are ignored, so the selection and content stay unchanged.
        if (label != popularChip && label != newChip) return
        selectedChip = label
        // The header item is updated directly because only a tap in the header fires
        // onChipSelected.
        headerItem.updateSelectedChip(label)
        loadAuthors(label)
    }
}
