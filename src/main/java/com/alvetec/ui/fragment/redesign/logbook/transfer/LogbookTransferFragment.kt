/*
 * Shows a searchable, paged list of logbook transfer items and passes all logic to a view model.
 * onCreate hands the navigation slug to vm.init before any view exists, once per fragment
 * instance. onViewCreated then binds the title, back button, search field and scroll paging to the
 * view model. The search field is hidden once transferAlreadySentFlow emits a non-null value.
 */
package com.alvetec.ui.fragment.redesign.logbook.transfer

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FLogbookTransferBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.fragment.makeposts.listeners.SimpleTextWatcher
import com.alvetec.ui.utils.pagination.PaginationScrollListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogbookTransferFragment : BaseGroupieFragment<ILogbookTransferVm>(R.layout.f_logbook_transfer) {

    /**
     * Koin builds the concrete LogbookTransferVm, but the fragment sees it only through the
     * interface.
     */
    override val vm: ILogbookTransferVm by viewModel<LogbookTransferVm>()

    private val binding: FLogbookTransferBinding by viewBinding(FLogbookTransferBinding::bind)

    private val args by navArgs<LogbookTransferFragmentArgs>()

    override val recycler: RecyclerView
        get() = binding.rvItems

    private val queryWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is sent as an empty query rather than skipped.
            vm.onSearchQueryChange(s?.toString().orEmpty())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.init(args.logbookSlug)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // distinctUntilChanged avoids rewriting the title when the same text is emitted again.
            vm.titleFlow.distinctUntilChanged().collectLatest {
                binding.tvTitle.text = it
            }
        }
        binding.ivBack.setOnClickListener { vm.onBackClick() }
        binding.etSearch.addTextChangedListener(queryWatcher)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.transferAlreadySentFlow.collectLatest {
                binding.etSearch.isVisible = it == null
            }
        }
        (binding.rvItems.layoutManager as? LinearLayoutManager)?.let {
            binding.rvItems.addOnScrollListener(
                PaginationScrollListener(it, 4) { vm.onLoadMore() }
            )
        }
    }

}
