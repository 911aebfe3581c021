/*
 * Screen for crossposting settings, built on the shared Groupie list fragment. It hands the base
 * class the list, toolbar and swipe-refresh views from the base layout's binding and turns
 * pull-to-refresh on. When created, it passes the author slug from the navigation arguments to the
 * Koin-provided view model.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting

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

/**
 * Fragment to manage crossposting settings.
 */
class SettingsCrosspostingFragment :
    BaseGroupieFragment<ISettingsCrosspostingVm>(R.layout.f_base_groupie) {

    override val vm: ISettingsCrosspostingVm by viewModel<SettingsCrosspostingVm>()

    private val binding by viewBinding(FBaseGroupieBinding::bind)

    private val args: SettingsCrosspostingFragmentArgs by navArgs()

    override val isRefreshingEnabled = true

    override val recycler: RecyclerView get() {
        return binding.items
    }

    override val materialToolbar: MaterialToolbar get() {
        return binding.toolbar
    }

    override val swipeRefreshLayout: SwipeRefreshLayout get() {
        return binding.refreshLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than when the view is created, so it runs once for each
        // fragment instance, not each time the view is rebuilt.
        vm.init(args.authorSlug)
    }
}
