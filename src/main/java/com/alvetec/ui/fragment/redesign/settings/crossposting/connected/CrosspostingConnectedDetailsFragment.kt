/*
 * Shows the details screen for one connected crossposting profile, identified by the author slug
 * from the navigation arguments. The fragment supplies its toolbar, save button, list and refresh
 * layout to the generic base screen and forwards delete clicks to the view model. The view model
 * is initialised in onCreate, and once the view exists its main-profile flow decides which buttons
 * are shown.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.connected

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FCrosspostingConnectedDetailsBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CrosspostingConnectedDetailsFragment :
    BaseGroupieWithActionFragment<ICrosspostingConnectedDetailsVm>(R.layout.f_crossposting_connected_details) {

    private val binding by viewBinding(FCrosspostingConnectedDetailsBinding::bind)

    private val args by navArgs<CrosspostingConnectedDetailsFragmentArgs>()

    override val vm: ICrosspostingConnectedDetailsVm by viewModel<CrosspostingConnectedDetailsVm>()

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override val actionButton: MaterialButton
        get() = binding.btnSave

    override val recycler: RecyclerView
        get() = binding.items

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    /**
     * Reports refreshing as disabled to the base class, even though a swipe layout is supplied.
     */
    override val isRefreshingEnabled: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, not onViewCreated, so the slug is passed once per fragment instance
        // rather than on every view rebuild.
        vm.init(args.authorSlug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnDelete.setOnClickListener {
            vm.onDeleteClick()
        }
        // Both delete buttons call the same view model action; only their visibility depends on
        // the profile type.
        binding.btnDeleteOther.setOnClickListener {
            vm.onDeleteClick()
        }

        // Scoped to the view lifecycle so collection stops with the view and never touches a
        // destroyed binding.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.isMainProfileFlow().collectLatest { isMainProfile ->
                setButtonsState(isMainProfile)
            }
        }
    }

    /**
     * Сделать кнопки видимыми или нет
     *
     * @param isMainProfile Является ли выбранный профиль основным
     */
    private fun setButtonsState(isMainProfile: Boolean) {
        // Example: true shows save and btnDelete and hides btnDeleteOther, while false does the
        // reverse, so exactly one delete button is visible.
        binding.btnSave.isVisible = isMainProfile
        binding.btnDelete.isVisible = isMainProfile
        binding.btnDeleteOther.isGone = isMainProfile
    }
}
