/*
 * Shows a searchable color list on a Groupie-based base fragment, giving the base class the
 * recycler, toolbar and refresh layout from the view binding. The result code from the navigation
 * arguments goes to the view model in onCreate. Each search text change or submit from the toolbar
 * goes to onQueryEdited.
 */
package com.alvetec.ui.fragment.redesign.select.color

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSelectCountryBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSelectColorFragment :
    BaseGroupieFragment<IRedesignSelectColorVm>(R.layout.f_redesign_select_color) {

    /**
     * Koin creates the instance as RedesignSelectColorVm, but the fragment uses it only through
     * its interface.
     */
    override val vm: IRedesignSelectColorVm by viewModel<RedesignSelectColorVm>()
    private val binding by viewBinding(FRedesignSelectCountryBinding::bind)
    override val isRefreshingEnabled = false
    /**
     * These getters read through binding on every access rather than caching the views.
     */
    override val recycler: RecyclerView get() = binding.items
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    private val args by navArgs<RedesignSelectColorFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the view model has the result code before the view is set
        // up.
        vm.init(args.resultCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding.toolbar.menu.findItem(R.id.menu_search).actionView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                vm.onQueryEdited(query.toString())
                // Returning true marks the submit as handled, so SearchView does not run its own
                // default submit action.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Sent on each text change, so the view model receives every intermediate query,
                // not only the submitted one.
                vm.onQueryEdited(newText.toString())
                return true
            }
        })
    }
}
