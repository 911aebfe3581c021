/*
 * Builds the item list for the wallet bottom sheet: a drag header, then a content section that is
 * rebuilt whenever the balance flow emits or a load finishes. Balance collection and the load run
 * as separate coroutines in viewModelScope, and each rebuild replaces the whole content section.
 * The cachedActive field carries the last boost list, so a rebuild triggered only by a balance
 * change keeps those boosts. Navigation clicks go through dismissThen, which emits on dismissFlow,
 * where the dialog collects it and dismisses itself, and then navigates.
 */
package com.alvetec.ui.fragment.redesign.wallet

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.wallet.BoostActivation
import com.alvetec.domain.repositories.wallet.BoostsRepository
import com.alvetec.domain.wallet.MPointsBalanceStore
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.alvetec.ui.adapter.settings.RedesignSettingsItemItem
import com.alvetec.ui.adapter.wallet.WalletActiveBoostCompactItem
import com.alvetec.ui.adapter.wallet.WalletBalancePlaqueItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WalletMenuVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val boostsRepository: BoostsRepository,
    private val balanceStore: MPointsBalanceStore
) : BaseGroupieViewModel(), IWalletMenuVm {

    /**
     * Created with no replay and no buffer, so a value emitted while nobody collects is dropped
     * rather than delivered later.
     */
    override val dismissFlow: MutableSharedFlow<Long> = MutableSharedFlow()

    private val contentSection = Section()

    /** Latest known active boosts. */
    private var cachedActive: List<BoostActivation> = emptyList()

    /**
     * The drag header and contentSection are attached first, so every later rebuild only swaps the
     * children of contentSection.
     */
    init {
        screenSection.replaceAll(
            listOf(
                BottomSheetDialogHeaderDragger(true),
                contentSection
            )
        )

        viewModelScope.launch {
            // Each emitted balance rebuilds the content with cachedActive, so boosts from an
            // earlier load stay visible. Before any load has finished, cachedActive is empty and
            // only the static entries appear.
            balanceStore.balanceFlow.collectLatest { balance ->
                rebuild(currentBalance = balance)
            }
        }

        load()
    }

    private fun load() {
        // Refresh runs before peek() so the balance shown is the refreshed one. If refresh or
        // getActive throws, the last known balance and boosts replace the loading item.
        viewModelScope.launch(snackBarErrorHandler) {
            contentSection.replaceAll(listOf(LoadingItem()))
            try {
                balanceStore.refresh()
                val active = boostsRepository.getActive()
                rebuild(currentBalance = balanceStore.peek(), active = active)
            } catch (e: Exception) {
                // The loading item is replaced before the error reaches snackBarErrorHandler.
                if (e !is CancellationException) rebuild(currentBalance = balanceStore.peek())
                throw e
            }
        }
    }

    /**
     * When only the balance is passed, the boost list defaults to the cached one. For example, if
     * a load returned two boosts and the balance later emits 120, the result shows a plaque with
     * 120, a header with count 2 and a preview of the first boost.
     */
    private fun rebuild(
        currentBalance: Int,
        active: List<BoostActivation> = cachedActive
    ) {
        cachedActive = active

        val idEntries = mutableListOf<Group>()

        idEntries.add(WalletBalancePlaqueItem(balance = currentBalance))
        idEntries.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))

        // With no active boosts, the header, preview and divider are skipped, and the catalog
        // entry follows the balance spacing directly.
        if (active.isNotEmpty()) {
            val header = VehiclesHeaderItem(
                name = appResources.getString(R.string.wallet_menu_active_boosts),
                nameTextAppearance = R.style.Alvetec_TextAppereance_H3,
                count = active.size,
                actionText = appResources.getString(R.string.wallet_menu_see_all),
                onSeeAllClick = {
                    dismissThen { appNavigator.toBoostList("active") }
                }
            )
            idEntries.add(header)
            idEntries.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))

            // Compact preview of the first active boost only; "See all" handles the rest.
            val boost = active.first()
            idEntries.add(
                WalletActiveBoostCompactItem(
                    activation = boost,
                    onClick = { activation ->
                        dismissThen { appNavigator.showBoostResults(activation.id) }
                    }
                )
            )

            idEntries.add(DividerItem(R.dimen.redesign_default_margin_3_4))
            idEntries.add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))
        }

        idEntries.add(
            RedesignSettingsItemItem(
                appResources.getString(R.string.wallet_menu_boosts),
                null,
                onClickListener = {
                    dismissThen { appNavigator.toBoostList("catalog") }
                }
            )
        )

        idEntries.add(DividerItem(R.dimen.redesign_default_margin_1_4))
        idEntries.add(EmptySpaceItem(R.dimen.redesign_default_margin_1_4))

        idEntries.add(
            RedesignSettingsItemItem(
                appResources.getString(R.string.wallet_menu_transactions),
                null,
                onClickListener = {
                    dismissThen { appNavigator.toWalletTransactions() }
                }
            )
        )

        idEntries.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))

        contentSection.replaceAll(idEntries)
    }

    /**
     * The action runs only after emit returns. emit waits for the subscribers to receive the
     * value, so the dialog is told to dismiss before navigation starts. If nothing is collecting,
     * the value is lost but the action still runs.
     */
    private fun dismissThen(action: () -> Unit) {
        viewModelScope.launch {
            dismissFlow.emit(System.currentTimeMillis())
            action()
        }
    }
}
