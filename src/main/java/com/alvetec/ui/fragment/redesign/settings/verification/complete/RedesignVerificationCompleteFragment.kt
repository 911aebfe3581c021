/*
 * Shows the completion screen as a list-with-action-button fragment on the shared base layout. It
 * hands that layout's toolbar, refresh layout, list and button to the base class, then hides the
 * app bar. The view model is set up from onCreate rather than from view creation.
 */
package com.alvetec.ui.fragment.redesign.settings.verification.complete

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FBaseGroupieWithActionBinding
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RedesignVerificationCompleteFragment : BaseGroupieWithActionFragment<IRedesignVerificationCompleteVm>(
    R.layout.f_base_groupie_with_action
) {
    /**
     * The property is typed as the interface, while Koin supplies the concrete
     * RedesignVerificationCompleteVm.
     */
    override val vm: IRedesignVerificationCompleteVm by viewModel<RedesignVerificationCompleteVm>()

    private val binding by viewBinding(FBaseGroupieWithActionBinding::bind)


    override val materialToolbar: MaterialToolbar get() = binding.toolbar
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout
    /**
     * Reports refreshing as disabled to the base class, since this screen shows one fixed notice.
     */
    override val isRefreshingEnabled get() = false
    override val recycler: RecyclerView get() = binding.items
    override val actionButton: MaterialButton get() = binding.layoutAction.btnAction


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs again when the fragment is recreated while the Koin view model survives;
        // init clears its section first, so the notice is never duplicated.
        vm.init()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Hidden after the base setup, so the screen shows no app bar even though the base class
        // is given a toolbar.
        binding.appBar.visibility = View.GONE
    }
}
