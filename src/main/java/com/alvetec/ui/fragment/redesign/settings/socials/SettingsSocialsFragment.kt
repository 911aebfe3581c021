/*
 * Shows the socials settings list in the plain base groupie layout, with pull-to-refresh switched
 * on through isRefreshingEnabled. The binding supplies the recycler, toolbar and refresh layout to
 * BaseGroupieFragment, and Koin creates SettingsSocialsVm behind its interface.
 */
package com.alvetec.ui.fragment.redesign.settings.socials

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsSocialsFragment : BaseGroupieFragment<ISettingsSocialsVm>(R.layout.f_base_groupie) {

    override val vm: ISettingsSocialsVm by viewModel<SettingsSocialsVm>()

    private val binding: FBaseGroupieBinding by viewBinding(vbFactory = FBaseGroupieBinding::bind)

    override val isRefreshingEnabled: Boolean = true

    /**
     * These are getters rather than stored values, so each access reads through the current view
     * binding.
     */
    override val recycler: RecyclerView get() = binding.items

    override val materialToolbar: MaterialToolbar get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout
}
