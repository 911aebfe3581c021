/*
 * Shows the years-of-ownership form in the shared list-with-action layout. It hands the toolbar,
 * refresh layout, list and action button to the base fragment and passes the navigation argument
 * to the view model.
 */
package com.alvetec.ui.fragment.redesign.logbook.former_owners.years

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieWithActionBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogbookFormerOwnersYearsFragment: BaseGroupieWithActionFragment<ILogbookFormerOwnersYearsVm>(R.layout.f_base_groupie_with_action) {

    override val vm: ILogbookFormerOwnersYearsVm by viewModel<LogbookFormerOwnersYearsVm>()
    private val args: LogbookFormerOwnersYearsFragmentArgs by navArgs()
    private val binding: FBaseGroupieWithActionBinding by viewBinding()

    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout
    /**
     * Reports refreshing as disabled to the base fragment, since this form has nothing to reload.
     */
    override val isRefreshingEnabled get() = false
    override val recycler: RecyclerView get() = binding.items
    override val actionButton: MaterialButton get() = binding.layoutAction.btnAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation, which is harmless because init clears and
        // rebuilds its rows.
        vm.init(args.subOwnerId)
    }
}
