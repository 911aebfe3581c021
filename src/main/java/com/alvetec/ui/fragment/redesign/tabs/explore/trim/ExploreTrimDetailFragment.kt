/*
 * Shows a trim's details in the shared groupie list layout from BaseGroupieFragment. The fragment
 * only supplies the view model, the views from its binding, and the navigation arguments.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.trim

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreTrimDetailFragment :
    BaseGroupieFragment<IExploreTrimDetailVm>(R.layout.f_base_groupie) {

    override val vm: IExploreTrimDetailVm by viewModel<ExploreTrimDetailVm>()

    /**
     * Pull-to-refresh is turned off for this screen.
     */
    override val isRefreshingEnabled: Boolean = false

    private val binding: FBaseGroupieBinding by viewBinding(FBaseGroupieBinding::bind)

    private val args by navArgs<ExploreTrimDetailFragmentArgs>()

    /**
     * These getters read the binding on each access, so they are only valid while the fragment's
     * view exists.
     */
    override val recycler: RecyclerView get() = binding.items
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Koin viewModel delegate keeps the view model across configuration changes. After
        // recreation, init can therefore be called again on the same instance with the same
        // arguments.
        vm.init(args.vehicleTitle, args.trim)
    }
}
