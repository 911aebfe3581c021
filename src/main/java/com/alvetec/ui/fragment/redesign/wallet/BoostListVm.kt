/*
 * View model for a boost list screen that works in one of two modes: catalog mode shows
 * purchasable boosts, and active mode shows the user's running boost activations. init sets the
 * title and back icon on every call. On the first call only, it also picks the starting chip,
 * starts a balance collector and triggers load. load fetches the balance and then the data for the
 * current mode into the fields, and rebuild turns those fields plus selectedChip into screen rows.
 * contentReady gates balance-driven rebuilds so they cannot overwrite the loading state before the
 * first successful load.
 */
package com.alvetec.ui.fragment.redesign.wallet

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.alvetec.R
import com.alvetec.domain.domain.model.wallet.BoostActivation
import com.alvetec.domain.domain.model.wallet.BoostCatalog
import com.alvetec.domain.domain.model.wallet.BoostCatalogItem
import com.alvetec.domain.domain.model.wallet.BoostCategory
import com.alvetec.domain.domain.model.wallet.BoostStory
import com.alvetec.domain.domain.model.wallet.sheetBodyText
import com.alvetec.domain.domain.model.wallet.toOnboardingStoryCard
import com.alvetec.domain.repositories.wallet.BoostsRepository
import com.alvetec.domain.wallet.MPointsBalanceStore
import com.alvetec.ui.adapter.CarouselGroup
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.adapter.home.OnboardingStoryCardItem
import com.alvetec.ui.adapter.redesign.SelectableChipsItem
import com.alvetec.ui.adapter.wallet.BoostActiveCardItem
import com.alvetec.ui.adapter.wallet.BoostCatalogCardItem
import com.alvetec.ui.adapter.wallet.WalletBalancePlaqueItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Boost list screen: shows available boosts (catalog) or active boosts depending on init args.
 *
 * Catalog mode: displays available boosts with a story carousel on top and category chip filter.
 * Active mode: displays active boost activations with a category chip filter.
 */
class BoostListVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val boostsRepository: BoostsRepository,
    private val balanceStore: MPointsBalanceStore
) : BaseGroupieViewModel() {

    /**
     * Any value other than "active" loads catalog data, but rebuild shows the story carousel only
     * when this equals "catalog" exactly.
     */
    private var mode: String = "catalog"
    /**
     * Holds a localized chip label rather than a category; categoryForChip converts it back, and a
     * label that matches no category means no filtering.
     */
    private var selectedChip: String = ""

    /**
     * Results of the last load; load clears the other mode's data, so catalog is null in active
     * mode and active is empty in catalog mode.
     */
    private var catalog: BoostCatalog? = null
    private var active: List<BoostActivation> = emptyList()
    private var stories: List<BoostStory> = emptyList()

    /** Set once the first load has finished; balance updates rebuild the list only after that. */
    internal var contentReady = false

    /** Set on the first init; a recreated view calling init again reuses the existing state. */
    private var initialized = false

    /**
     * Both sections are reused and cleared at the start of each rebuild, so items from one rebuild
     * never carry into the next.
     */
    private val chipsSection = Section()
    private val listSection = Section()

    fun init(modeArg: String, categoryArg: String, activatedToast: Boolean = false) {
        val firstInit = !initialized
        initialized = true
        this.mode = modeArg
        // Only the first init applies the category argument, so a recreated view keeps the chip
        // the user picked.
        if (firstInit) selectedChip = chipForCategory(categoryArg)
        screenSection.removeFooter()
        viewModelScope.launch {
            titleFlow.emit(
                if (this@BoostListVm.mode == "active") {
                    appResources.getString(R.string.boost_list_active_title)
                } else {
                    appResources.getString(R.string.boost_list_title)
                }
            )
            navIconResFlow.emit(R.drawable.ic_navigation_back)
        }
        // Returning here keeps a re-init from starting a second balance collector or reloading the
        // data.
        if (!firstInit) return
        // Rebuild the list whenever the balance changes
        viewModelScope.launch {
            balanceStore.balanceFlow.collectLatest {
                // Before the first successful load, rebuilding would replace the loading item, so
                // balance emissions are ignored until then.
                if (!contentReady) return@collectLatest
                rebuild()
            }
        }
        load(showToast = activatedToast)
    }

    override fun onRefresh() {
        load()
    }

    private fun load(showToast: Boolean = false) {
        viewModelScope.launch(snackBarErrorHandler) {
            // Shows a single loading row while requests run; rebuild later clears it.
            screenSection.replaceAll(listOf(LoadingItem()))
            try {
                // The balance is refreshed before the content is fetched, so the plaque and the
                // cost check in onUseBoost read a fresh value through peek.
                balanceStore.refresh()
                if (mode == "active") {
                    stories = emptyList()
                    catalog = null
                    active = boostsRepository.getActive()
                } else {
                    // getStories() is best-effort: if it fails, show the catalog without stories
                    stories = runCatching { boostsRepository.getStories() }
                        .onFailure { Log.e("BoostListVm", "getStories failed", it) }
                        .getOrDefault(emptyList())
                    // getCatalog() failure is propagated to snackBarErrorHandler
                    catalog = boostsRepository.getCatalog()
                    active = emptyList()
                }
            } catch (e: Exception) {
                // The loading item is replaced before the error reaches snackBarErrorHandler.
                if (e !is CancellationException) rebuild()
                // Rethrowing lets snackBarErrorHandler report the error; a CancellationException
                // skips the rebuild and is still rethrown.
                throw e
            }
            rebuild()
            // Stays false after a failed first load, so balance updates keep being ignored until a
            // later refresh succeeds.
            contentReady = true
            doScrollToTop()
            if (showToast) {
                appNavigator.showSnack(
                    appResources.getString(R.string.boost_activated_toast),
                    SnackBarType.GREEN
                )
            }
        }
    }

    /**
     * Maps an init argument to a chip label; for example, "channel" gives the channel chip, and an
     * unknown or empty value falls back to the "all" chip.
     */
    private fun chipForCategory(category: String): String = when (category) {
        "user" -> appResources.getString(R.string.boost_chip_profile)
        "logbook" -> appResources.getString(R.string.boost_chip_logbook)
        "channel" -> appResources.getString(R.string.boost_chip_channel)
        else -> appResources.getString(R.string.boost_chip_all)
    }

    /**
     * The inverse of chipForCategory, matched against the same localized strings; the "all" label
     * and any other string give null, which the list treats as no filter.
     */
    private fun categoryForChip(chip: String): BoostCategory? = when (chip) {
        appResources.getString(R.string.boost_chip_profile) -> BoostCategory.USER
        appResources.getString(R.string.boost_chip_channel) -> BoostCategory.CHANNEL
        appResources.getString(R.string.boost_chip_logbook) -> BoostCategory.LOGBOOK
        else -> null
    }

    /**
     * Rebuilds the whole screen from the current fields in a fixed order: optional stories,
     * balance plaque, chips, spacer, then the filtered list or an empty-state card.
     */
    internal fun rebuild() {
        val chipLabels = listOf(
            appResources.getString(R.string.boost_chip_all),
            appResources.getString(R.string.boost_chip_profile),
            appResources.getString(R.string.boost_chip_channel),
            appResources.getString(R.string.boost_chip_logbook)
        )

        screenSection.clear()

        // Story carousel at top in catalog mode
        if (mode == "catalog" && stories.isNotEmpty()) {
            // Cards hand back only their card model, so stories are indexed by id to resolve a
            // click to its story; an id with no match does nothing.
            val storyMap = stories.associateBy { it.id }
            val storyItems = stories.map { story ->
                OnboardingStoryCardItem(
                    story.toOnboardingStoryCard(),
                    { card -> storyMap[card.id]?.let { onStoryClick(it) } },
                    true
                )
            }
            screenSection.add(EmptySpaceItem(R.dimen.redesign_default_margin))
            // A new adapter is created for the carousel on every rebuild and is placed
            // horizontally inside the vertical screen section.
            val storyAdapter = GroupieAdapter().apply { addAll(storyItems) }
            screenSection.add(
                CarouselGroup(storyAdapter, R.dimen.redesign_default_margin)
            )
            screenSection.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        }

        screenSection.add(WalletBalancePlaqueItem(balanceStore.peek(), true))

        chipsSection.clear()
        chipsSection.add(
            SelectableChipsItem(
                chipLabels,
                selectedChip,
                { chip ->
                    selectedChip = chip
                    // Changing the chip only re-filters the data already loaded; it makes no
                    // network call.
                    rebuild()
                }
            )
        )
        screenSection.add(chipsSection)
        screenSection.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))

        val category = categoryForChip(selectedChip)
        listSection.clear()
        if (mode == "active") {
            // A null category keeps every activation; otherwise only activations whose category
            // matches are kept.
            val filtered = active.filter { category == null || it.category == category }
            if (filtered.isEmpty()) {
                screenSection.add(
                    ErrorCardItem(
                        R.drawable.ic_error_no_content,
                        appResources.getString(R.string.wallet_empty)
                    )
                )
            } else {
                listSection.addAll(
                    filtered.map { item ->
                        BoostActiveCardItem(item) { clicked ->
                            appNavigator.showBoostResults(clicked.id)
                        }
                    }
                )
                screenSection.add(listSection)
            }
        } else {
            // A null catalog, as in active mode or before loading, yields an empty list and so the
            // empty-state card.
            val filtered = catalog?.filterByCategory(category) ?: emptyList()
            if (filtered.isEmpty()) {
                screenSection.add(
                    ErrorCardItem(
                        R.drawable.ic_error_no_content,
                        appResources.getString(R.string.wallet_empty)
                    )
                )
            } else {
                listSection.addAll(
                    filtered.map { item ->
                        BoostCatalogCardItem(item, ::onUseBoost)
                    }
                )
                screenSection.add(listSection)
            }
        }
    }

    /** Marks the story as viewed and opens its detail bottom sheet. */
    private fun onStoryClick(story: BoostStory) {
        viewModelScope.launch(snackBarErrorHandler) {
            // A failure to mark the story as viewed is swallowed, so the sheet still opens.
            runCatching { boostsRepository.markStoriesViewed(listOf(story.id)) }
            appNavigator.showBoostStorySheet(story.id, story.title, story.sheetBodyText())
        }
    }

    internal fun onUseBoost(item: BoostCatalogItem) {
        // The check is strict: a cost of 50 with a balance of 40 shows the red snack, while a cost
        // of 40 with a balance of 40 proceeds to activation.
        if (item.cost > balanceStore.peek()) {
            appNavigator.showSnack(
                appResources.getString(R.string.boost_insufficient_funds),
                SnackBarType.RED
            )
            return
        }
        appNavigator.showBoostActivation(item.code)
    }
}
