/*
 * Blocked-authors screen that reuses the settings layout, passes its toolbar, refresh layout and
 * list to the Groupie base class, and gets its view model from Koin, starting it in onCreate.
 */
package com.alvetec.ui.fragment.redesign.settings.blocked

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FRedesignSettingsBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignSettingsBlockedAuthorsFragment : BaseGroupieFragment<IRedesignSettingsBlockedAuthorsVm>(R.layout.f_redesign_settings) {

    override val isRefreshingEnabled = false

    /**
     * This property is only valid between onCreateView and onDestroyView.
     */
    private val binding by viewBinding(FRedesignSettingsBinding::bind)

    /**
     * Typed as the interface, but Koin creates the concrete RedesignSettingsBlockedAuthorsVm.
     */
    override val vm: IRedesignSettingsBlockedAuthorsVm by viewModel<RedesignSettingsBlockedAuthorsVm>()

    /**
     * These getters read the binding, so they are only valid while the view exists.
     */
    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout
    override val recycler: RecyclerView get() = binding.items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any view exists, and again when the fragment is recreated, on the view model
        // Koin kept.
        vm.init()
    }
}
