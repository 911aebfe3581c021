/*
 * Shows a searchable country list using the toolbar, recycler and refresh layout of its binding.
 * Result codes from navigation arguments go to the view model in onCreate, before the view exists.
 * Every search-field edit and submission then goes to the same view model method, so filtering
 * stays in the view model.
 */
package com.alvetec.ui.fragment.redesign.select.country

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

class RedesignSelectCountryFragment : BaseGroupieFragment<IRedesignSelectCountryVm>(R.layout.f_redesign_select_country) {
    /**
     * Created by Koin as the concrete class, exposed through the interface.
     */
    override val vm: IRedesignSelectCountryVm by viewModel<RedesignSelectCountryVm>()
    private val binding: FRedesignSelectCountryBinding by viewBinding(FRedesignSelectCountryBinding::bind)
    private val args: RedesignSelectCountryFragmentArgs by navArgs()

    override val isRefreshingEnabled: Boolean = false

    override val recycler: RecyclerView
        get() = binding.items

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    /**
     * Runs init before onViewCreated, so the view model has its result codes before any query
     * arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.init(
            resultCode = args.resultCode,
            regionResultCode = args.regionResultCode
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        (searchItem.actionView as? SearchView)?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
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
