package com.alvetec.ui.fragment.redesign.tabs.explore.filters.all

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FExploreFiltersAllBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignExploreFiltersAllFragment :
    BaseGroupieFragment<IRedesignExploreFiltersAllVm>(R.layout.f_explore_filters_all) {

    /**
     * Koin resolves the concrete view model, and vm exposes it to the base class only through
     * the interface.
     */
    override val vm: IRedesignExploreFiltersAllVm by viewModel<RedesignExploreFiltersAllVm>()

    private val binding by viewBinding(FExploreFiltersAllBinding::bind)
    /**
     * Pull-to-refresh stays off here, though the layout is still handed to the base class through
     * swipeRefreshLayout.
     */
    override val isRefreshingEnabled: Boolean = false

    override val recycler: RecyclerView get() = binding.items
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each button forwards its click unchanged to the view model.
        binding.btnShwResults.setOnClickListener {
            vm.onShowResultsClick()
        }
        binding.btnClearFilter.setOnClickListener {
            vm.onClearFiltersClick()
        }
    }
}
