/*
 * Shows the personal settings list in the shared groupie-with-action layout, handing the base
 * fragment its toolbar, refresh layout, recycler and action button from one view binding. Koin
 * creates the concrete RedesignSettingsPersonalVm, but the base class only sees it through the
 * interface.
 */
package com.alvetec.ui.fragment.redesign.settings.personal

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FRedesignSettingsPersonalRvBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSettingsPersonalFragment :
        BaseGroupieWithActionFragment<IRedesignSettingsPersonalVm>(R.layout.f_base_groupie_with_action) {

    override val vm: IRedesignSettingsPersonalVm by viewModel<RedesignSettingsPersonalVm>()

    /**
     * The binding is attached to the view inflated from f_base_groupie_with_action, so that layout
     * must contain the toolbar, refreshLayout, items and layoutAction views.
     */
    private val binding: FRedesignSettingsPersonalRvBinding by viewBinding(vbFactory = FRedesignSettingsPersonalRvBinding::bind)

    override val materialToolbar: MaterialToolbar get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    override val recycler: RecyclerView get() = binding.items

    override val actionButton: MaterialButton get() = binding.layoutAction.btnAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than onViewCreated, so init runs once per fragment instance
        // and not again each time the view is recreated.
        vm.init()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The click handler is set after super.onViewCreated, once the base class has set up its
        // views.
        binding.layoutAction.btnAction.setOnClickListener {
            vm.onActionClick()
        }
    }
}
