/*
 * Shows a paged wallet transaction list on top of BaseGroupieFragment. It hands the base class the
 * binding's recycler, refresh layout and toolbar, asks the view model for more items as the list
 * scrolls, and mirrors the view model's loading state into the refresh spinner.
 */
package com.alvetec.ui.fragment.redesign.wallet

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FWalletTransactionsBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.utils.pagination.PaginationScrollListener
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransactionsFragment : BaseGroupieFragment<TransactionsVm>(R.layout.f_wallet_transactions) {
    private val binding by viewBinding(FWalletTransactionsBinding::bind)
    /**
     * The view model is resolved through Koin.
     */
    override val vm: TransactionsVm by viewModel()

    override val recycler get() = binding.items

    override val swipeRefreshLayout get() = binding.refreshLayout

    override val materialToolbar get() = binding.toolbar

    override val isRefreshingEnabled get() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        (binding.items.layoutManager as LinearLayoutManager).also {
            // The cast assumes the layout gives the recycler a LinearLayoutManager and throws
            // otherwise; each trigger of the listener calls vm.onLoadMore.
            val paginationListener = PaginationScrollListener(it, 4) {
                vm.onLoadMore()
            }
            binding.items.addOnScrollListener(paginationListener)
        }

        // Collecting in the view lifecycle scope ends with the view, so binding is not touched
        // after the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.isLoadingFlow().collectLatest {
                binding.refreshLayout.isRefreshing = it
            }
        }
    }
}
