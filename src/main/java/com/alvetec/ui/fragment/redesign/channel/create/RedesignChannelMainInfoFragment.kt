/*
 * Hosts the channel main info screen, a list with a toolbar, swipe-refresh layout and action
 * button, all read from the view binding and handed to the generic groupie-with-action base
 * fragment. The channelSlug navigation argument, which may be null, is passed to the Koin-provided
 * view model in onCreate, before any view exists. Refreshing is reported as disabled.
 */
package com.alvetec.ui.fragment.redesign.channel.create

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignChannelMainInfoBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignChannelMainInfoFragment :
    BaseGroupieWithActionFragment<IRedesignChannelMailInfoVm>(R.layout.f_redesign_channel_main_info) {
    /**
     * Koin builds the concrete RedesignChannelMailInfoVm, but the fragment uses it only through
     * its interface.
     */
    override val vm: IRedesignChannelMailInfoVm by viewModel<RedesignChannelMailInfoVm>()

    private val binding by viewBinding(FRedesignChannelMainInfoBinding::bind)
    private val args by navArgs<RedesignChannelMainInfoFragmentArgs>()

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout
    override val recycler: RecyclerView
        get() = binding.items

    override val actionButton: MaterialButton
        get() = binding.layoutAction.btnAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model outlives configuration changes while onCreate runs again, so init can
        // reach the same instance more than once.
        vm.init(args.channelSlug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override val isRefreshingEnabled: Boolean
        get() = false
}
