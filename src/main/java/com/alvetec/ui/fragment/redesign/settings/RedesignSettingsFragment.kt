/*
 * Shows a settings screen as a list through the shared Groupie fragment base, which gets its list,
 * toolbar and refresh layout from this fragment's view binding. The Koin-provided view model is
 * initialized in onCreate with the navigation argument slug.
 */
package com.alvetec.ui.fragment.redesign.settings

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSettingsBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSettingsFragment : BaseGroupieFragment<IRedesignSettingsVm>(R.layout.f_redesign_settings) {

    /**
     * Koin builds the concrete RedesignSettingsVm, while the base class only sees it as
     * IRedesignSettingsVm.
     */
    override val vm: IRedesignSettingsVm by viewModel<RedesignSettingsVm>()

    private val binding by viewBinding(FRedesignSettingsBinding::bind)
    private val args by navArgs<RedesignSettingsFragmentArgs>()

    override val isRefreshingEnabled = false

    override val recycler: RecyclerView
        get() = binding.items

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so init cannot rely on the binding, and it runs again
        // whenever the fragment is recreated.
        vm.init(args.slug)
    }

}
