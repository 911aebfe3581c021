/*
 * First step of the catalog filter: a searchable list of makes whose two bottom buttons either
 * show results or open the model step. The fragment forwards search text and button clicks to
 * IRedesignExploreFilterMakeVm and redraws the buttons from its buttonsStateFlow. The vm is
 * initialised once in onCreate with the isNavClose argument, before any view exists.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters.make

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FExploreFilterModelBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * First catalog filter step: the list of makes with a search field. The make and model steps share
 * one layout (its buttons: show results, go to the next step).
 */
class RedesignExploreFilterMakeFragment :
    BaseGroupieFragment<IRedesignExploreFilterMakeVm>(R.layout.f_explore_filter_model) {

    override val vm: IRedesignExploreFilterMakeVm by viewModel<RedesignExploreFilterMakeVm>()
    private val binding by viewBinding(FExploreFilterModelBinding::bind)
    private val args by navArgs<RedesignExploreFilterMakeFragmentArgs>()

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
        // This runs in onCreate rather than onViewCreated, so returning from the back stack, which
        // recreates only the view, does not initialise the vm again.
        vm.init(args.isNavClose)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scope belongs to the view lifecycle, so collection stops when the view is destroyed
        // and restarts with the next view; collectLatest drops an unfinished render when a newer
        // state arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.buttonsStateFlow.collectLatest {
                applyButtonsState(it)
            }
        }

        // This is null when the toolbar has no search item or its action view is not a SearchView;
        // search input is then not wired at all.
        val searchView = binding.toolbar.menu.findItem(R.id.menu_search)?.actionView as? SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                vm.onQueryEdited(query.orEmpty())
                return true
            }

            // Every keystroke is forwarded, not only submits, so the list follows the text as it
            // is typed; a null text becomes an empty query. Returning true marks the event as
            // handled.
            override fun onQueryTextChange(newText: String?): Boolean {
                vm.onQueryEdited(newText.orEmpty())
                return true
            }
        })

        binding.btnAllMakes.setOnClickListener {
            vm.onShowResultsClick()
        }
        binding.btnChooseModel.setOnClickListener {
            vm.onChooseModelClick()
        }
    }

    /**
     * NoSelected means no make is chosen, so the model step is disabled and the other button
     * offers all makes. Selected enables the model step and relabels the other button to show
     * results for the chosen make.
     */
    private fun applyButtonsState(newState: CatalogFilterButtonsState) {
        when (newState) {
            CatalogFilterButtonsState.NoSelected -> {
                binding.btnAllMakes.text = "Show all makes"
                binding.btnChooseModel.isEnabled = false
            }
            CatalogFilterButtonsState.Selected -> {
                binding.btnAllMakes.text = "Show results"
                binding.btnChooseModel.isEnabled = true
            }
        }
    }
}
