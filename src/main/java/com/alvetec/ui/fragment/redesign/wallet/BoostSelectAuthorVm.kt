/*
 * Runs a screen where the user picks one of their own channels or logbooks as the target of a
 * boost, then activates the boost or goes on to pick a post. init emits the toolbar texts and
 * starts load, which finds the boost in the catalog, fetches and filters the authors and calls
 * rebuild to draw the rows. Row clicks write selectedSlug and call rebuild again. onActionClick
 * reads selectedSlug and catalogItem, so it does nothing until load has set both and a row is
 * picked.
 */
package com.alvetec.ui.fragment.redesign.wallet

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.wallet.BoostCatalogItem
import com.alvetec.domain.domain.model.wallet.BoostCategory
import com.alvetec.domain.domain.model.wallet.BoostTargetKind
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.domain.repositories.wallet.BoostsRepository
import com.alvetec.domain.wallet.MPointsBalanceStore
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardFullScreenItem
import com.alvetec.ui.adapter.wallet.BoostSelectAuthorRowItem
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Item
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.util.UUID

class BoostSelectAuthorVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val boostsRepository: BoostsRepository,
    private val authorRepo: RedesignAuthorRepo,
    private val balanceStore: MPointsBalanceStore,
) : BaseGroupieWithActionVm() {

    /**
     * Empty until init runs; load matches it against catalog codes.
     */
    private var boostCode: String = ""
    private var category: BoostCategory = BoostCategory.CHANNEL
    /**
     * Stays null until load finds the matching catalog entry; onActionClick returns early while it
     * is null.
     */
    private var catalogItem: BoostCatalogItem? = null

    private var authors: List<Author> = emptyList()
    /**
     * Slug of the picked author; after a reload it is kept only if that author is still listed.
     */
    private var selectedSlug: String? = null

    fun init(boostCodeArg: String, categoryArg: String) {
        this.boostCode = boostCodeArg
        // A category string that fromApi does not resolve falls back to CHANNEL.
        this.category = BoostCategory.fromApi(categoryArg) ?: BoostCategory.CHANNEL

        viewModelScope.launch {
            val title = if (category == BoostCategory.LOGBOOK)
                appResources.getString(R.string.boost_select_logbook_title)
            else
                appResources.getString(R.string.boost_select_channel_title)
            titleFlow.emit(title)
            navIconResFlow.emit(R.drawable.ic_navigation_back)
            actionNameFlow.emit(appResources.getString(R.string.boost_activate))
        }

        // The toolbar coroutine and load run as separate launches.
        load()
    }

    private fun load() {
        viewModelScope.launch(snackBarErrorHandler) {
            screenSection.replaceAll(listOf(LoadingItem()))
            try {
                val catalog = boostsRepository.getCatalog()
                // error throws an IllegalStateException, which reaches the catch below like any
                // repository failure.
                val item = catalog.available().firstOrNull { it.code == boostCode }
                    ?: error("Boost not available")
                catalogItem = item

                // A missing slug is passed to the repository as an empty string.
                val myslug = authorRepo.getMySlug().orEmpty()

                // Any other category yields an empty list, which rebuild shows as the empty state.
                val list = when (category) {
                    BoostCategory.CHANNEL -> authorRepo.getChannels(myslug).items
                    BoostCategory.LOGBOOK -> authorRepo.getBoostLogbooks(myslug)
                    else -> emptyList()
                }
                // Keep only authors that can receive this boost.
                authors = list.filter { it.isBoostableTarget(myslug) }

                // Preselect the only author, or keep the previous pick if it is still listed.
                selectedSlug = if (authors.size == 1) authors.first().slug
                    else selectedSlug.takeIf { slug -> authors.any { it.slug == slug } }

                // Post boosts need a post picked before activation.
                actionNameFlow.emit(
                    if (catalogItem?.targetKind == BoostTargetKind.POST)
                        appResources.getString(R.string.boost_choose_post)
                    else
                        appResources.getString(R.string.boost_activate)
                )

                rebuild()
            } catch (e: Exception) {
                // The loading item is replaced before the error reaches snackBarErrorHandler.
                if (e !is CancellationException) rebuild()
                // Rethrowing passes the failure on to snackBarErrorHandler.
                throw e
            }
        }
    }

    private fun rebuild() {
        // With no authors, the list shows only an empty-state card and the action button is
        // fake-disabled.
        if (authors.isEmpty()) {
            screenSection.replaceAll(
                listOf(
                    ErrorCardFullScreenItem(
                        icon = R.drawable.ic_error_no_content,
                        message = appResources.getString(R.string.wallet_empty),
                    ),
                )
            )
            viewModelScope.launch {
                // The current time in the pair makes each emission differ, even when the state
                // repeats.
                actionStateFlow.emit(Pair(System.currentTimeMillis(), ActionButtonState.FAKE_DISABLED))
            }
            return
        }

        val items = mutableListOf<Item<*>>()
        // Dividers go only between rows: three authors give row, divider, row, divider, row, which
        // is five items.
        authors.forEachIndexed { idx, author ->
            items.add(
                BoostSelectAuthorRowItem(
                    author = author,
                    selected = author.slug == selectedSlug,
                ) { picked ->
                    selectedSlug = picked.slug
                    // A full rebuild redraws every row, so the old pick loses its selected mark
                    // and the button turns ACTIVE.
                    rebuild()
                }
            )
            if (idx < authors.lastIndex) {
                items.add(DividerItem(R.dimen.zero, R.dimen.redesign_default_margin))
            }
        }
        screenSection.replaceAll(items)

        viewModelScope.launch {
            actionStateFlow.emit(
                Pair(
                    System.currentTimeMillis(),
                    if (selectedSlug != null) ActionButtonState.ACTIVE else ActionButtonState.FAKE_DISABLED,
                )
            )
        }
    }

    override fun onActionClick() {
        // Both guards make a click a no-op until load has finished and an author is picked.
        val slug = selectedSlug ?: return
        val item = catalogItem ?: return
        viewModelScope.launch(snackBarErrorHandler) {
            if (item.targetKind == BoostTargetKind.POST) {
                // Post boosts are not activated here; the author slug goes on to the
                // post-selection screen.
                appNavigator.toBoostSelectPost(boostCode = item.code, authorSlug = slug)
                return@launch
            }
            isLoadingFlow.emit(true)
            try {
                // A new random key is made on every click that reaches here, so two clicks send
                // two different keys.
                val idemKey = UUID.randomUUID().toString()
                boostsRepository.activate(
                    boostTypeCode = item.code,
                    idempotencyKey = idemKey,
                    authorSlug = slug,
                )
                // The balance is refreshed after a successful activation, before the snack and
                // navigation.
                balanceStore.refresh()
                appNavigator.showSnack(
                    appResources.getString(R.string.boost_activated_toast),
                    SnackBarType.GREEN
                )
                // Goes to the boost list in active mode for the boost's category.
                appNavigator.toBoostList(mode = "active", category = item.category.apiKey)
            } catch (e: ApiException) {
                // A 409 is shown as an insufficient-funds snack; any other ApiException is
                // rethrown to snackBarErrorHandler.
                if (e.code == 409) {
                    appNavigator.showSnack(
                        appResources.getString(R.string.boost_insufficient_funds),
                        SnackBarType.RED
                    )
                } else throw e
            } finally {
                // Clears the loading state on success, after the handled 409, and when an
                // exception is rethrown.
                isLoadingFlow.emit(false)
            }
        }
    }
}
