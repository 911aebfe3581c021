/*
 * Builds a paged list of wallet transactions, grouped by month, under a live balance header for a
 * Groupie screen. The screen section holds a header section that follows the balance store's flow,
 * and a body section that shows a loading item, the rows, or an empty card. loadPage fetches pages
 * from the boosts repository and appends them to the items list. render then rebuilds the whole
 * body from that list. A refresh cancels any running request, resets pagination and clears the
 * list, while load-more, from the button or the end of the recycler, appends the next page,
 * guarded by the pagination state and a throttle.
 */
package com.alvetec.ui.fragment.redesign.wallet

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.wallet.WTransaction
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.wallet.BoostsRepository
import com.alvetec.domain.wallet.MPointsBalanceStore
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.adapter.redesign.ButtonItem
import com.alvetec.ui.adapter.wallet.WalletBalancePlaqueItem
import com.alvetec.ui.adapter.wallet.WalletMonthHeaderItem
import com.alvetec.ui.adapter.wallet.WalletTransactionRowItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.alvetec.ui.utils.pagination.PaginationState
import com.alvetec.ui.utils.pagination.PaginationThrottle
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class TransactionsVm constructor(
  private val boostsRepository: BoostsRepository,
  private val appNavigator: AppNavigator,
  private val appResources: AppResources,
  private val balanceStore: MPointsBalanceStore,
  private val mTaskService: MTaskService
) : BaseGroupieViewModel() {

  /**
   * Holds the latest page request so that a refresh can cancel a load in flight before it resets
   * state.
   */
  private var currentLoadingJob: Job? = null
  private val pagination = PaginationState(perPage = 30)
  private val loadMoreThrottle = PaginationThrottle(400L)

  private val headerSection = Section()
  private val bodySection = Section()
  /**
   * Transactions gathered across all loaded pages, in the order they arrived; render rebuilds
   * every row from this whole list.
   */
  private val items = mutableListOf<WTransaction>()
  private val monthFmt = DateTimeFormat.forPattern("MMMM yyyy")

  private val showMoreItem = ButtonItem(
    ProfileActionButtonData(
      buttonType = ProfileActionButtonDataType.WHITE,
      actionName = appResources.getString(R.string.wallet_show_more),
      isEnabled = true
    ) {
      // The button takes the same guarded path as scrolling to the end of the recycler.
      onLoadMore()
    }
  )

  init {
    titleFlow.value = appResources.getString(R.string.wallet_transactions_title)
    navIconResFlow.value = R.drawable.ic_navigation_back

    screenSection.replaceAll(
      listOf(
        headerSection,
        EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
        bodySection
      )
    )

    viewModelScope.launch {
      balanceStore.balanceFlow.collectLatest { balance ->
        headerSection.replaceAll(listOf(WalletBalancePlaqueItem(balance, showDescription = true)))
      }
    }
    viewModelScope.launch {
      balanceStore.refresh()
    }

    loadPage(isClear = true)
  }

  override fun onRefresh() {
    loadPage(isClear = true)
  }

  override fun onRecyclerEnd() {
    onLoadMore()
  }

  fun onLoadMore() {
    if (!pagination.hasMore || pagination.isLoading) return
    // The throttle is a second gate after the state check; markRequested records the request that
    // passed, so the throttle can refuse the calls that follow.
    if (!loadMoreThrottle.canLoad(pagination.isLoading, pagination.hasMore)) return
    loadMoreThrottle.markRequested()
    loadPage(isClear = false)
  }

  private fun loadPage(isClear: Boolean) {
    // Cancelling the old job first keeps a late response from filling the list that was just
    // cleared.
    if (isClear) {
      currentLoadingJob?.cancel()
      pagination.reset("")
      items.clear()
      bodySection.replaceAll(listOf(LoadingItem()))
      viewModelScope.launch {
        balanceStore.refresh()
      }
      viewModelScope.launch {
        // runCatching keeps a failing task-data update from breaking the refresh; its result is
        // ignored.
        runCatching { mTaskService.updateData() }
      }
    } else {
      // Appending keeps the existing rows and only shows a loading footer below them.
      if (pagination.isLoading) return
      bodySection.setFooter(LoadingItem())
    }

    pagination.isLoading = true
    currentLoadingJob = viewModelScope.launch {
      runCatching {
        boostsRepository.getTransactions(pagination.currentPage, pagination.perPage)
      }.onSuccess { response ->
        if (isClear) items.clear()
        items.addAll(response.items)
        pagination.markLoaded(response.items.size)
        // Whether more pages remain comes from the response's page numbers: page 2 of 3 allows
        // another load, page 3 of 3 does not.
        pagination.hasMore = response.currentPage < response.lastPage
        render()
      }.onFailure {
        // Cancellation is rethrown, so a job cancelled by a refresh stops without a snack; the
        // flag reset below is then skipped, and the new load sets isLoading itself.
        if (it is CancellationException) throw it
        appNavigator.showSnack(it.message ?: "", SnackBarType.RED)
        // When the first page fails, the loading item becomes the empty card. When a later page
        // fails, the loaded rows stay and the show-more button returns, so the user can try again.
        if (isClear) {
          bodySection.replaceAll(
            listOf(
              ErrorCardItem(
                icon = R.drawable.ic_error_no_content,
                message = appResources.getString(R.string.wallet_empty)
              )
            )
          )
          bodySection.removeFooter()
        } else {
          updateShowMoreFooter()
        }
      }
      // Runs after a success or a failure that is not a cancellation, which allows load-more again
      // and ends the refresh indicator.
      pagination.isLoading = false
      isLoadingFlow.emit(false)
    }
  }

  private fun render() {
    if (items.isEmpty()) {
      bodySection.replaceAll(
        listOf(
          ErrorCardItem(
            icon = R.drawable.ic_error_no_content,
            message = appResources.getString(R.string.wallet_empty)
          )
        )
      )
      bodySection.removeFooter()
      return
    }

    val groups = mutableListOf<Group>()
    // A header is added only when the formatted month changes, so rows from March, March, then
    // February give a header, two rows, a header, one row. A row whose date can't be parsed gets
    // no header and stays under the previous month.
    var lastMonth: String? = null
    items.forEach { tx ->
      val month = parseDate(tx.createdAt)?.toString(monthFmt) ?: ""
      if (month.isNotBlank() && month != lastMonth) {
        lastMonth = month
        groups += WalletMonthHeaderItem(month)
      }
      groups += WalletTransactionRowItem(
        transaction = tx,
        detailsText = WalletTransactionDetailFormatter.format(appResources, tx, mTaskService)
      )
    }
    bodySection.replaceAll(groups)
    updateShowMoreFooter()
  }

  private fun updateShowMoreFooter() {
    if (pagination.hasMore) {
      bodySection.setFooter(showMoreItem)
    } else {
      bodySection.removeFooter()
    }
  }

  /**
   * Returns null for null, blank or unparseable text, so a bad date only leaves out a month header
   * and does not make render fail.
   */
  private fun parseDate(raw: String?): DateTime? {
    if (raw.isNullOrBlank()) return null
    return runCatching { DateTime.parse(raw) }.getOrNull()
  }
}
