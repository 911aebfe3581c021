/*
 * Shows global search: text typed in the floating search bar and the selected tab, one tab per
 * GlobalSearchMode, go to GlobalSearchVm, and its results fill a RecyclerView built in code. That
 * RecyclerView is the only page of the ViewPager, supplied by a one-page PagerAdapter, and it is
 * exposed to the base fragment as recycler. It is created before super.onViewCreated and cleared
 * in onDestroyView, so each new view gets a fresh list.
 */
package com.alvetec.ui.fragment.suggestion

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import com.alvetec.R
import com.alvetec.databinding.FragmentSuggestionBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.fragment.global_search.GlobalSearchMode
import com.alvetec.ui.fragment.global_search.GlobalSearchVm
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Global search: the query typed in the search bar finds authors or posts, as chosen in the tabs.
 * The results are one list, shown as the pager's page.
 */
class SuggestionFragment : BaseGroupieFragment<GlobalSearchVm>(R.layout.fragment_suggestion) {

    override val vm: GlobalSearchVm by viewModel<GlobalSearchVm>()
    private val binding by viewBinding(FragmentSuggestionBinding::bind)

    private var resultsList: RecyclerView? = null
    override val recycler: RecyclerView? get() = resultsList

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Built before super.onViewCreated, so recycler already returns this list during that
        // call.
        resultsList = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
        }
        super.onViewCreated(view, savedInstanceState)

        binding.vpSuggestion.adapter = ResultsPagerAdapter(resultsList!!)

        // A mode missing from this map would get a tab with null text.
        val tabTitles = mapOf(
            GlobalSearchMode.AUTHORS to getString(R.string.global_search_header_authors),
            GlobalSearchMode.POSTS to "Posts"
        )
        // The tab matching vm.searchMode is added already selected, and the listener is attached
        // only afterwards, so this initial selection does not call onModeSelected.
        GlobalSearchMode.entries.forEach { mode ->
            binding.suggestionTabs.addTab(
                binding.suggestionTabs.newTab().setText(tabTitles[mode]).setTag(mode),
                mode == vm.searchMode.value
            )
        }
        binding.suggestionTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The mode travels in the tab's tag; a tag of another type is ignored.
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.tag as? GlobalSearchMode)?.let { vm.onModeSelected(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })

        // Every edit of the query is forwarded, not only submits.
        binding.floatingSearchView.setOnQueryChangeListener { _, newQuery ->
            vm.onQueryEdited(newQuery)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the list that belonged to the old view; the next onViewCreated builds a new one.
        resultsList = null
    }

    /** A single page holding the results list. */
    private class ResultsPagerAdapter(private val page: View) : PagerAdapter() {
        /**
         * A single page, always the results list.
         */
        override fun getCount(): Int = 1

        /**
         * The page object is the view itself, so a match is by identity.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Adds the same list view and returns it as the page key that isViewFromObject
            // matches.
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // Removes the view added by instantiateItem, so a later instantiateItem can add it
            // again.
            container.removeView(item as View)
        }
    }
}
