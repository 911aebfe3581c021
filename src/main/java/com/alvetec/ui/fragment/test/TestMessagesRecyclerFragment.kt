/*
 * Shows a reversed list that grows in batches. Each batch from the vm's newItemsFlow is appended
 * to the Groupie adapter ahead of a trailing loading item. A scroll listener asks for more when
 * the view nears the end of the list, and loadMoreItems waits three seconds before calling
 * vm.add50Items. The isLoadingMore flag is set by loadMoreItems and cleared by the collector and
 * by onDestroyView, so scrolling starts only one request at a time.
 */
package com.alvetec.ui.fragment.test

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FTestMessagesRecyclerBinding
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.xwray.groupie.Section
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class TestMessagesRecyclerFragment : BaseGroupieFragment<TestMessagesRecyclerVm>(R.layout.f_test_messages_recycler) {

    private val binding by viewBinding(FTestMessagesRecyclerBinding::bind)
    override val vm: TestMessagesRecyclerVm by viewModel()

    /**
     * True from a scroll-triggered request until the next batch is collected; while it is set, no
     * further scroll request starts.
     */
    private var isLoadingMore = false
    /**
     * A single reused instance, so remove(loadingItem) finds it and it can be re-added at the end
     * after each batch.
     */
    private val loadingItem = LoadingItem()
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override val recycler: RecyclerView
        get() = binding.rvItems

    override val materialToolbar: MaterialToolbar
        get() = binding.toolbar

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override fun setMainSection(mainSection: Section) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starting from only the loading item means a count of 1 or less in the collector marks
        // the first batch.
        adapter.clear()
        adapter.add(loadingItem)

        with(binding.rvItems) {
            itemAnimator = null
            setItemViewCacheSize(20)

            (layoutManager as? LinearLayoutManager)?.run {
                // With both settings, adapter position 0 sits at the bottom and the trailing
                // loading item is at the top, so reaching the end means scrolling upward.
                stackFromEnd = true
                reverseLayout = true
            }
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val lastVisibleItemPosition = lm.findLastVisibleItemPosition()
                    val totalItemCount = this@TestMessagesRecyclerFragment.adapter.itemCount

                    // Load the next batch once the user scrolls within 11 items of the end
                    if (!isLoadingMore && totalItemCount > 11 && lastVisibleItemPosition >= totalItemCount - 11) {
                        loadMoreItems()
                    }
                }
            }
            addOnScrollListener(scrollListener!!)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            vm.newItemsFlow.collect { newItems ->
                val isInitialLoad = adapter.itemCount <= 1

                // The loader is removed before appending and added back after, so it stays last;
                // for example, 50 items plus the loader (51) become 100, then 101.
                adapter.remove(loadingItem)

                val oldLoadingItemPosition = adapter.itemCount - 1

                adapter.addAll(newItems)

                adapter.add(loadingItem)

                // Cleared when a batch arrives (or the view is destroyed), which allows the next
                // scroll-triggered load.
                isLoadingMore = false

                if (isInitialLoad) {
                    // The post runs the scroll later on the main thread, after the first batch is
                    // added, moving the view to position 0 at the bottom.
                    binding.rvItems.post {
                        binding.rvItems.scrollToPosition(0)
                    }
                }
            }
        }

        // The button requests a batch directly, without the delay or the isLoadingMore check.
        binding.btnAddItems.setOnClickListener { vm.add50Items() }
    }

    private fun loadMoreItems() {
        if (isLoadingMore) return

        isLoadingMore = true

        viewLifecycleOwner.lifecycleScope.launch {
            // isLoadingMore stays set through this pause, so scrolling in the meantime starts no
            // second request.
            delay(3000)
            vm.add50Items()
        }
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, and a flag left set would block loading in the next
        // view.
        isLoadingMore = false
        scrollListener?.let {
            binding.rvItems.removeOnScrollListener(it)
        }
        super.onDestroyView()
    }
}
