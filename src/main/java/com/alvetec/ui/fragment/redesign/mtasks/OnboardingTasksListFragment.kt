/*
 * Shows onboarding tasks in a pull-to-refresh list, handing its bound recycler, refresh layout and
 * toolbar to the Groupie base fragment. On creation it passes the navigation argument's context to
 * the Koin-provided view model, then wires the toolbar's back action and the loading indicator.
 */
package com.alvetec.ui.fragment.redesign.mtasks

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FOnboardingTasksListBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingTasksListFragment :
    BaseGroupieFragment<OnboardingTasksListVm>(R.layout.f_onboarding_tasks_list) {

    private val binding: FOnboardingTasksListBinding by viewBinding(FOnboardingTasksListBinding::bind)
    override val vm: OnboardingTasksListVm by viewModel()
    /**
     * These getters read the binding on each call, so they return the current view's widgets and
     * only work while the view exists.
     */
    override val recycler: RecyclerView get() = binding.items
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout
    override val materialToolbar: MaterialToolbar? get() = binding.toolbar
    override val isRefreshingEnabled: Boolean = true
    /**
     * Read lazily from the fragment's arguments on first access.
     */
    private val args: OnboardingTasksListFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model gets its context from the navigation argument once per fragment, before
        // the base class's onViewCreated runs, so any setup there already sees it.
        vm.init(OnboardingTasksContext.fromNavArg(args.context))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Going through the dispatcher lets any registered back callbacks run before the fragment
        // is popped.
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Mirror the view model's loading state in the pull-to-refresh indicator
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Collection is tied to the view's lifecycle, so it stops before the binding's views
            // go away.
            vm.isLoadingFlow()
                .collectLatest {
                    binding.refreshLayout.isRefreshing = it
                }
        }
    }
}
