package com.alvetec.ui.fragment.redesign.settings.notifications

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows notification settings in the shared groupie list layout, with its view model supplied by
 * Koin and swipe-to-refresh turned on.
 */
class RedesignNotificationsSettingsFragment : BaseGroupieFragment<IRedesignNotificationsSettingsVm>(R.layout.f_base_groupie) {
    /**
     * Koin creates the concrete RedesignNotificationsSettingsVm, and the base class sees it only
     * through the interface.
     */
    override val vm: IRedesignNotificationsSettingsVm by viewModel<RedesignNotificationsSettingsVm>()
    private val binding by viewBinding(FBaseGroupieBinding::bind)

    /**
     * These getters read the binding on each access, so they rely on the fragment's view being
     * present.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override val recycler: RecyclerView get() = binding.items

    override val materialToolbar: MaterialToolbar get() = binding.toolbar

    override val isRefreshingEnabled: Boolean = true

}
