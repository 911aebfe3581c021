/*
 * Hosts a searchable list screen that feeds its view model the navigation arguments once on
 * creation, then routes toolbar search text and clicks on a separate container to it. The base
 * fragment receives the recycler, toolbar and refresh layout from the view binding, with
 * pull-to-refresh disabled.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSelectMakeModelBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSelectMakeModelFragment : BaseGroupieFragment<IRedesignSelectMakeModelVm>(R.layout.f_redesign_select_make_model) {

    /**
     * Koin creates the concrete RedesignSelectMakeModelVm, but the fragment uses it only through
     * the interface.
     */
    override val vm: IRedesignSelectMakeModelVm by viewModel<RedesignSelectMakeModelVm>()
    private val binding by viewBinding(FRedesignSelectMakeModelBinding::bind)

    private val args: RedesignSelectMakeModelFragmentArgs by navArgs()

    override val isRefreshingEnabled: Boolean = false

    /**
     * These getters read the binding on each access, so they are usable only while the view
     * exists.
     */
    override val recycler: RecyclerView get() = binding.items
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than onViewCreated, so it does not repeat each time the view
        // is recreated.
        vm.init(args.vehicleType, args.make, args.modelResultCode, args.generationResultCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        // If the action view is not a SearchView, no listener is attached and search has no
        // effect.
        val searchView = searchItem.actionView as? SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                vm.onQueryEdited(query.toString())
                return true
            }

            // Submit and every text change go to the same handler, so results update as the user
            // types.
            override fun onQueryTextChange(newText: String?): Boolean {
                vm.onQueryEdited(newText.toString())
                return true
            }
        })

        binding.otherContainer.setOnClickListener { vm.onOtherClick() }
    }
}
