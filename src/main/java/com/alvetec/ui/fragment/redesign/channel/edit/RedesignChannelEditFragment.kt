/*
 * Hosts the channel edit screen as a groupie list fragment, reusing the settings layout for its
 * toolbar, refresh layout and list. The required channelSlug navigation argument goes to the
 * Koin-provided view model in onCreate, before the view exists.
 */
package com.alvetec.ui.fragment.redesign.channel.edit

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

class RedesignChannelEditFragment :
    BaseGroupieFragment<IRedesignChannelEditVm>(R.layout.f_redesign_settings) {
    override val vm: IRedesignChannelEditVm by viewModel<RedesignChannelEditVm>()
    /**
     * A stored constant rather than a getter, so refreshing stays off for the fragment's whole
     * life.
     */
    override val isRefreshingEnabled: Boolean = false
    private val binding: FRedesignSettingsBinding by viewBinding(FRedesignSettingsBinding::bind)
    private val args by navArgs<RedesignChannelEditFragmentArgs>()
    override val recycler: RecyclerView
        get() = binding.items
    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again after a configuration change while the view model survives, so init
        // may reach the same instance twice.
        vm.init(args.channelSlug)
    }
}
