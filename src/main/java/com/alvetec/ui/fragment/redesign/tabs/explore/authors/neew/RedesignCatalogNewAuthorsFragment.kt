/*
 * Fragment for a list of new authors built on the shared groupie base layout. It hands the
 * recycler, toolbar and refresh layout from that layout's binding to the base fragment and gets
 * its view model from Koin. Once the fragment is created, it passes the authorType navigation
 * argument to the view model.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.authors.neew

import android.os.Bundle

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignCatalogNewAuthorsFragment :
    BaseGroupieFragment<IRedesignCatalogNewAuthorsVm>(R.layout.f_base_groupie) {

    private val args by navArgs<RedesignCatalogNewAuthorsFragmentArgs>()

    val binding: FBaseGroupieBinding by viewBinding(FBaseGroupieBinding::bind)

    override val vm: IRedesignCatalogNewAuthorsVm by viewModel<RedesignCatalogNewAuthorsVm>()
    /**
     * These are getters, so each access reads the current view binding rather than a stored
     * reference.
     */
    override val recycler: RecyclerView get() = binding.items
    override val materialToolbar: com.google.android.material.appbar.MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including recreation where Koin returns the retained view
        // model, so init may be called more than once on one instance.
        vm.init(args.authorType)
    }
}
