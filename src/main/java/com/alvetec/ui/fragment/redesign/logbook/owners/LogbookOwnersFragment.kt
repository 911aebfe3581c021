/*
 * Shows a logbook's owners in a searchable list. onCreate passes the owners from the navigation
 * arguments to the view model. onViewCreated then binds the title flow, the back button and the
 * search field to that view model. The list itself is drawn by the base class through the rvItems
 * recycler.
 */
package com.alvetec.ui.fragment.redesign.logbook.owners

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FLogbookTransferSearchBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Current and former owners of a logbook, searchable by name. Uses the user search layout of the
 * logbook transfer screen.
 */
class LogbookOwnersFragment :
    BaseGroupieFragment<ILogbookOwnersVm>(R.layout.f_logbook_transfer_search) {

    /**
     * Koin creates the concrete LogbookOwnersVm, but it is exposed as ILogbookOwnersVm, so the
     * base class and this fragment only use the interface.
     */
    override val vm: ILogbookOwnersVm by viewModel<LogbookOwnersVm>()

    private val binding by viewBinding(FLogbookTransferSearchBinding::bind)

    private val args by navArgs<LogbookOwnersFragmentArgs>()

    override val recycler: RecyclerView get() = binding.rvItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so the owners are passed when the fragment
        // is created and not again each time its view is rebuilt.
        vm.init(args.owners.toList())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // distinctUntilChanged skips a title equal to the previous one, and collectLatest drops
        // work on an older title once a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.titleFlow.distinctUntilChanged().collectLatest {
                binding.tvTitle.text = it
            }
        }
        binding.ivBack.setOnClickListener { vm.onBackClick() }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query, and each edit sends the whole current
                // text rather than only the change.
                vm.onSearchQueryChange(s?.toString().orEmpty())
            }
        })
    }
}
