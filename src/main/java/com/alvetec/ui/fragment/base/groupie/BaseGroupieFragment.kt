/*
 * Connects a view model's flows to a RecyclerView through one GroupieAdapter. On view creation the
 * adapter and an infinite-scroll listener are attached. Coroutines tied to the view lifecycle then
 * collect the view model's flows to reset that listener, scroll to the top or replace the shown
 * section.
 */
package com.alvetec.ui.fragment.base.groupie

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvetec.ui.adapter.InfiniteScrollListener
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmFragment
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.collectLatest

/**
 * Базовый фрагмент для реализации групп с вью-моделью
 *
 */
abstract class BaseGroupieFragment<VM : IBaseGroupieViewModel>(layoutId: Int) :
    BaseMvvmFragment<VM>(layoutId) {

    val adapter = GroupieAdapter()

    /**
     * If null, no adapter, scroll listener or scroll collectors are set up, yet the section flow
     * still fills the adapter.
     */
    abstract val recycler: RecyclerView?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler?.let {
            it.adapter = adapter
            // The cast throws unless the recycler already has a LinearLayoutManager.
            val layoutManager = it.layoutManager as LinearLayoutManager
            val scrollListener = object : InfiniteScrollListener(layoutManager) {
                // The page number is ignored; the view model decides what to load next.
                override fun onLoadMore(current_page: Int) {
                    vm.onRecyclerEnd()
                }
            }
            it.addOnScrollListener(scrollListener)

            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                vm.refreshScrollingState
                    .collectLatest {
                        scrollListener.refreshState()
                    }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                vm.scrollToTop.collectLatest {
                    doScrollToTop()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.screenSectionFlow.collectLatest {
                setMainSection(it)
            }
        }
        recycler?.itemAnimator = null
    }

    protected fun doScrollToTop() {
        recycler?.scrollToPosition(0)
    }

    protected open fun setMainSection(mainSection: Section) {
        // Clearing first leaves the new section as the adapter's only group.
        adapter.clear()
        adapter.add(mainSection)
    }
}
