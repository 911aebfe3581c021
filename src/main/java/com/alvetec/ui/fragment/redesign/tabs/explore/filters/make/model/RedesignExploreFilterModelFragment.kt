/*
 * Runs a list screen on BaseGroupieFragment with a toolbar search field and two action buttons.
 * The view model is set up once in onCreate. Each time the view is created, the fragment collects
 * the button state flow, relabelling one button and enabling or disabling the other. Search text,
 * both while typing and on submit, and both button clicks go straight to the view model.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.model

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FExploreFilterModelBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.CatalogFilterButtonsState
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignExploreFilterModelFragment: BaseGroupieFragment<IRedesignExploreFilterModelVm>(R.layout.f_explore_filter_model) {
    /**
     * Declared as the interface type but resolved through Koin as the concrete
     * RedesignExploreFilterModelVm.
     */
    override val vm: IRedesignExploreFilterModelVm by viewModel<RedesignExploreFilterModelVm>()
    private val binding by viewBinding(FExploreFilterModelBinding::bind)

    /**
     * Pull-to-refresh is turned off for this screen.
     */
    override val isRefreshingEnabled: Boolean
        get() = false

    override val recycler: RecyclerView
        get() = binding.items
    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not again when the view is recreated from the back
        // stack.
        vm.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed;
        // collectLatest drops an unfinished apply if a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.buttonsStateFlow.collectLatest {
                applyButtonsState(it)
            }
        }

        // If the menu item has no SearchView, the cast yields null and no query listener is
        // attached.
        val searchView = binding.toolbar.menu.findItem(R.id.menu_search).actionView as? SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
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
        binding.btnChooseModel.setOnClickListener {
            vm.onChooseGenClick()
        }

    }

    private fun applyButtonsState(newState: CatalogFilterButtonsState) {
        // For example, Selected enables the choose button and relabels the other one to Show
        // results.
        when(newState) {
            CatalogFilterButtonsState.NoSelected -> {
                binding.btnAllMakes.text = "Show all models"
                binding.btnChooseModel.isEnabled = false
            }
            CatalogFilterButtonsState.Selected -> {
                binding.btnAllMakes.text = "Show results"
                binding.btnChooseModel.isEnabled = true
            }
        }
    }
}
