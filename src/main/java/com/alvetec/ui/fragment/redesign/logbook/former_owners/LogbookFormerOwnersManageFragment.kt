/*
 * Shows the screen for managing one logbook's former owners. The view model comes from Koin and
 * the slug from navigation arguments. The view model's title flow fills the header, and back and
 * add taps are passed to the view model. The base fragment fills the list given by recycler.
 */
package com.alvetec.ui.fragment.redesign.logbook.former_owners

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FLogbookFormerOwnersManageBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogbookFormerOwnersManageFragment :
    BaseGroupieFragment<ILogbookFormerOwnersManageVm>(R.layout.f_logbook_former_owners_manage) {

    override val vm: ILogbookFormerOwnersManageVm by viewModel<LogbookFormerOwnersManageVm>()

    val binding: FLogbookFormerOwnersManageBinding by viewBinding(FLogbookFormerOwnersManageBinding::bind)

    private val args: LogbookFormerOwnersManageFragmentArgs by navArgs()

    override val recycler: RecyclerView get() = binding.rvItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.init(args.logbookSlug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the view lifecycle scope, so it ends when the view is destroyed;
        // distinctUntilChanged skips setting a title that has not changed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.titleFlow
                .distinctUntilChanged()
                .collectLatest { binding.tvTitle.text = it }
        }

        binding.ivBack.setOnClickListener { vm.onBackClick() }
        binding.ivAdd.setOnClickListener { vm.onAddSomeoneClick() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so on first display init is called twice: once from onCreate and
        // once here.
        vm.init(args.logbookSlug)
    }
}
