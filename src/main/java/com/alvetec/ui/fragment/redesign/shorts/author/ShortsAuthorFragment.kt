/*
 * Shows an author's shorts in a ViewPager2 whose content comes from a view model. Navigation
 * arguments seed the view model once in onCreate. onViewCreated then collects four flows: screen
 * state switches between the pager, the progress view and the error container, while the scroll,
 * delete and update flows act on the pager's ShortsContainerAdapter. Selected page positions go
 * back to the view model through a page-change callback.
 */
package com.alvetec.ui.fragment.redesign.shorts.author

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FShortsAuthorBinding
import com.alvetec.ui.fragment.redesign.shorts.ShortsScreenState
import com.alvetec.ui.fragment.redesign.shorts.v2.ShortsContainerAdapter
import com.alvetec.ui.utils.applyStatusBarInsetsAsMargin
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShortsAuthorFragment : Fragment(R.layout.f_shorts_author) {

    private val binding: FShortsAuthorBinding by viewBinding(FShortsAuthorBinding::bind)
    private val vm: IShortsAuthorVm by viewModel<ShortsAuthorVm>()
    private val args: ShortsAuthorFragmentArgs by navArgs()
    private val adapter = GroupieAdapter()

    /**
     * Reports every selected position to the view model so it can track the current page.
     */
    private val pageChangedListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            vm.onPageChanged(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onViewCreated, so it runs once per fragment instance and
        // not again each time the view is recreated.
        vm.init(
            args.authorSlug,
            args.selectedShortSlug,
            args.initPage,
            args.initPerPage,
            args.isOnlySelectedVideo
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle, and collectLatest cancels an unfinished
        // handler when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.screenState.collectLatest(::setScreenState)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Passing false jumps straight to the page without a smooth scroll.
            vm.scrollToPageFlow.collectLatest { binding.viewPager.setCurrentItem(it, false) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Each emission is a pair, and only its second element is passed to the adapter. If
            // the adapter is not a ShortsContainerAdapter, the safe cast yields null and the
            // emission is ignored.
            vm.postDeletedFlow.collectLatest {
                (binding.viewPager.adapter as? ShortsContainerAdapter)?.deletePost(it.second)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.postUpdatedFlow.collectLatest {
                (binding.viewPager.adapter as? ShortsContainerAdapter)?.updatePost(it.second)
            }
        }
        initView()
        binding.ivBack.applyStatusBarInsetsAsMargin()
    }

    private fun initView() {
        // Starts with an empty list; posts arrive later through Success states.
        val containerAdapter = ShortsContainerAdapter(this, mutableListOf(), vm)
        binding.viewPager.adapter = containerAdapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })

        binding.viewPager.registerOnPageChangeCallback(pageChangedListener)

        binding.ivBack.setOnClickListener { vm.onBackClick() }
    }

    private fun setScreenState(newState: ShortsScreenState) {
        Log.d("APP_TAG", "ShortsAuthorFragment: setScreenState $newState")
        // Each branch sets the visibility of all three containers, so exactly one of the pager,
        // progress and error views shows.
        when (newState) {
            is ShortsScreenState.Success -> {
                (binding.viewPager.adapter as? ShortsContainerAdapter)?.let { shortsContainerAdapter ->
                    if(newState.posts.isEmpty()) {
                        // An empty post list clears the adapter instead of submitting an empty
                        // list.
                        shortsContainerAdapter.clear()
                    } else {
                        shortsContainerAdapter.submitList(newState.posts)
                    }
                }
                binding.viewPager.visibility = View.VISIBLE
                binding.progress.visibility = View.GONE
                binding.llErrorContainer.visibility = View.GONE
            }
            is ShortsScreenState.Error -> {
                binding.tvErrorMessage.text = newState.errorMessage
                binding.btnErrorAction.text = newState.actionName
                // The listener is replaced on each Error state, so a click sends the action type
                // of the error currently shown.
                binding.btnErrorAction.setOnClickListener {
                    vm.onErrorActionClick(newState.actionType)
                }
                binding.viewPager.visibility = View.GONE
                binding.progress.visibility = View.GONE
                binding.llErrorContainer.visibility = View.VISIBLE
            }

            // Loading is matched without `is`, so it is compared by equality as a single object.
            ShortsScreenState.Loading -> {
                binding.viewPager.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
                binding.llErrorContainer.visibility = View.GONE
            }
        }
    }
}
