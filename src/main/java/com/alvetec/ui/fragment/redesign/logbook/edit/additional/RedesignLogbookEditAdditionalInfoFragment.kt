/*
 * Shows a logbook's additional details as a list with an action button on the shared
 * list-with-action layout. It gives the base fragment its toolbar, refresh layout, list and action
 * button from the view binding, and starts the view model with the logbook slug from the
 * navigation arguments.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.additional

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieWithActionBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignLogbookEditAdditionalInfoFragment :
    BaseGroupieWithActionFragment<IRedesignLogbookEditAdditionalInfoVm>(R.layout.f_base_groupie_with_action) {

    override val vm: IRedesignLogbookEditAdditionalInfoVm by viewModel<RedesignLogbookEditAdditionalInfoVm>()

    private val args by navArgs<RedesignLogbookEditAdditionalInfoFragmentArgs>()

    /**
     * The view getters below read through this binding, so they only work while the fragment's
     * view exists.
     */
    private val binding by viewBinding(FBaseGroupieWithActionBinding::bind)
    override val materialToolbar
        get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout
    /**
     * Pull-to-refresh is turned off for this screen.
     */
    override val isRefreshingEnabled
        get() = false
    override val recycler
        get() = binding.items
    override val actionButton: MaterialButton
        get() = binding.layoutAction.btnAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.init(args.logbookSlug)
    }
}
