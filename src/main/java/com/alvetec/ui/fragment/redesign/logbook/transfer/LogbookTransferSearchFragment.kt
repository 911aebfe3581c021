/*
 * Shows a searchable, paged list for one logbook and forwards user actions to the view model. The
 * logbook slug comes from the navigation arguments and is passed to the view model once, in
 * onCreate, before any view exists. After the view is created, the view model's title flow sets
 * the header, and back taps and every edit in the search field go to the view model. Scrolling the
 * list to within four items of its end calls onLoadMore. The base class receives the RecyclerView
 * through `recycler`.
 */
package com.alvetec.ui.fragment.redesign.logbook.transfer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FLogbookTransferSearchBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.utils.pagination.PaginationScrollListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LogbookTransferSearchFragment :
    BaseGroupieFragment<ILogbookTransferSearchVm>(
        R.layout.f_logbook_transfer_search,
    ) {
    override val vm: ILogbookTransferSearchVm by viewModel<LogbookTransferSearchVm>()

    private val binding by viewBinding(FLogbookTransferSearchBinding::bind)

    private val args by navArgs<LogbookTransferSearchFragmentArgs>()

    /**
     * The getter reads the binding on each access, so it is only valid while the fragment's view
     * exists.
     */
    override val recycler: RecyclerView get() = binding.rvItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so a view recreated from the back stack
        // does not initialise the view model again.
        vm.init(logbookSlug = args.logbookSlug)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Repeated equal titles are skipped, and collectLatest drops an unfinished update when
            // a newer title arrives.
            vm.titleFlow.distinctUntilChanged().collectLatest {
                binding.tvTitle.text = it
            }
        }
        binding.ivBack.setOnClickListener { vm.onBackClick() }

        binding.etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // This fires after every change, including each keystroke. A null Editable
                    // becomes "", so clearing the field sends an empty query.
                    vm.onSearchQueryChange(s?.toString().orEmpty())
                }
            },
        )

        (binding.rvItems.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            binding.rvItems.addOnScrollListener(
                PaginationScrollListener(
                    linearLayoutManager = layoutManager,
                    itemsAmountToLoadAhead = 4,
                    loadMore = { vm.onLoadMore() },
                ),
            )
        }
    }
}
