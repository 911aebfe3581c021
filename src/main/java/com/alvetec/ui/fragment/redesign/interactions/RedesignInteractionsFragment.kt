/*
 * Screen showing a toolbar, a refreshable list and a view model, all handed to the base fragment
 * through overridden members.
 */
package com.alvetec.ui.fragment.redesign.interactions

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignInteractionsBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignInteractionsFragment : BaseGroupieFragment<IRedesignInteractionsVm>(
    R.layout.f_redesign_interactions
) {
    /**
     * Koin builds the concrete RedesignInteractionsVm, but the base fragment sees it only through
     * the IRedesignInteractionsVm interface.
     */
    override val vm: IRedesignInteractionsVm by viewModel<RedesignInteractionsVm>()
    private val binding by viewBinding(FRedesignInteractionsBinding::bind)

    override val isRefreshingEnabled: Boolean = true
    /**
     * These are getters, not stored values, so each read goes through the binding of the view that
     * exists at that moment.
     */
    override val recycler: RecyclerView get() = binding.items
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout
}
