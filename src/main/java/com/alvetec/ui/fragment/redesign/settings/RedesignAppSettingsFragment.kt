/*
 * Shows the app settings screen as a Groupie list built on the shared base fragment, which
 * receives its view model, recycler, toolbar and swipe refresh layout through the overrides here.
 * Those views come from the view binding of the inflated layout, and pull-to-refresh is switched
 * off.
 */
package com.alvetec.ui.fragment.redesign.settings

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignAppSettingsBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignAppSettingsFragment :
    BaseGroupieFragment<IRedesignAppSettingsVm>(R.layout.f_redesign_app_settings) {

    /**
     * Koin supplies a RedesignAppSettingsVm, exposed only through the interface the base fragment
     * is typed on.
     */
    override val vm: IRedesignAppSettingsVm by viewModel<RedesignAppSettingsVm>()

    private val binding by viewBinding(FRedesignAppSettingsBinding::bind)

    override val isRefreshingEnabled = false

    override val recycler: RecyclerView
        get() = binding.items
    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    private val args by navArgs<RedesignSettingsFragmentArgs>()
}
