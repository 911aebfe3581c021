/*
 * Shows the regions of one country as a list and sends the search text to a view model. Navigation
 * arguments are read in onCreate and passed to init, so the view model is set up before the view
 * exists. Once the view is created, each change or submit in the toolbar's search field goes to
 * onQueryEdited. The list, toolbar and refresh layout reach the base fragment through overridden
 * getters.
 */
package com.alvetec.ui.fragment.redesign.select.country.region

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSelectCountryRegionBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSelectRegionFragment : BaseGroupieFragment<IRedesignSelectRegionVm>(
    R.layout.f_redesign_select_country_region
) {

    /**
     * Koin resolves the concrete RedesignSelectRegionVm, and this fragment sees it only through
     * its interface.
     */
    override val vm: IRedesignSelectRegionVm by viewModel<RedesignSelectRegionVm>()
    private val binding: FRedesignSelectCountryRegionBinding by viewBinding(FRedesignSelectCountryRegionBinding::bind)
    private val args: RedesignSelectRegionFragmentArgs by navArgs()

    override val isRefreshingEnabled: Boolean = false
    /**
     * These getters read the binding on each access, so they need the view to exist.
     */
    override val recycler: RecyclerView get() = binding.items
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vm.init(
            resultCode = args.resultCode,
            countryId = args.countryId,
            title = args.title,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        // If the action view is not a SearchView, the safe cast gives null and no listener is set.
        val searchView = searchItem.actionView as? SearchView?

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Returning true marks the event as handled, so SearchView skips its default submit
            // handling.
            override fun onQueryTextSubmit(query: String?): Boolean {
                vm.onQueryEdited(query.toString())
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                vm.onQueryEdited(newText.toString())
                return true
            }

        })
    }

}
