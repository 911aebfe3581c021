/*
 * Hosts the generation filter list screen and connects its toolbar search and bottom button to the
 * view model. init runs in onCreate, once per fragment instance, so recreating only the view does
 * not repeat it. Once the view exists, button states flow from the view model into the button
 * label. Search edits and button clicks flow back as calls. The list, toolbar and refresh layout
 * come from the binding, and pull-to-refresh is turned off.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.model.generation

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FExploreFilterGenBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.CatalogFilterButtonsState

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignExploreFilterGenFragment : BaseGroupieFragment<IRedesignExploreFilterGenVm>(R.layout.f_explore_filter_gen) {

    /**
     * Typed as the interface, but Koin resolves the concrete RedesignExploreFilterGenVm.
     */
    override val vm: IRedesignExploreFilterGenVm by viewModel<RedesignExploreFilterGenVm>()
    override val isRefreshingEnabled = false
    /**
     * These getters read the binding, so they are valid only while the view exists.
     */
    override val recycler: RecyclerView get() = binding.items
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    private val binding: FExploreFilterGenBinding by viewBinding(FExploreFilterGenBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is bound to the view lifecycle, and collectLatest drops an unfinished apply
        // when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.buttonsStateFlow.collectLatest {
                applyButtonsState(it)
            }
        }

        // If the item has no SearchView, no listener is set and queries never reach the view
        // model.
        val searchView = binding.toolbar.menu.findItem(R.id.menu_search).actionView as? SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit and change both forward the text, and returning true marks each event
            // handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                vm.onQueryEdited(query.toString())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                vm.onQueryEdited(newText.toString())
                return true
            }
        })

        binding.btnAllMakes.setOnClickListener {
            vm.onShowResultsClick()
        }
    }

    private fun applyButtonsState(newState: CatalogFilterButtonsState) {
        // There are two states: with no selection, the button offers every generation; with a
        // selection, it offers results.
        when (newState) {
            CatalogFilterButtonsState.NoSelected -> binding.btnAllMakes.setText("Show all generations")
            CatalogFilterButtonsState.Selected -> binding.btnAllMakes.setText("Show results")
        }
    }
}
