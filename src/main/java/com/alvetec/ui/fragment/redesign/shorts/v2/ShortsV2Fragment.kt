/*
 * Shows a pager of short posts driven by a view model. onViewCreated builds the adapter and click
 * listeners first, then starts coroutines that collect view-model flows only while the view is at
 * least STARTED. Screen-state updates switch between the progress indicator, the error panel and
 * the pager, and hand the post list to the adapter. Separate flows push author changes, deletions
 * and edits into the same adapter instance, which every path reaches through
 * binding.viewPager.adapter. Page selections go back to the view model, and the source-type flow
 * recolors the two tab labels.
 */
package com.alvetec.ui.fragment.redesign.shorts.v2

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FShortsBinding
import com.alvetec.ui.fragment.redesign.shorts.IShortsVm
import com.alvetec.ui.fragment.redesign.shorts.ShortsScreenState
import com.alvetec.ui.fragment.redesign.shorts.ShortsSourceType
import com.alvetec.ui.fragment.redesign.shorts.ShortsVm
import com.alvetec.ui.utils.applyStatusBarInsetsAsPadding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShortsV2Fragment : Fragment(R.layout.f_shorts) {

    private val binding: FShortsBinding by viewBinding(FShortsBinding::bind)

    /**
     * Declared as the interface but resolved by Koin as ShortsVm, so this fragment uses only the
     * members IShortsVm exposes.
     */
    private val shortsVm: IShortsVm by viewModel<ShortsVm>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must install the adapter, because every collector reaches it through an as?
        // cast on binding.viewPager.adapter; if no adapter were set, each update would silently do
        // nothing.
        initView()

        observeViewModel()

        // repeatOnLifecycle cancels this collection when the view drops below STARTED and restarts
        // it on each return, so tab colors are only set while visible.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                shortsVm.shortsSourceTypeFlow.collectLatest { newSourceType ->
                    setSourceType(newSourceType)
                }
            }
        }

        binding.llTypesContainer.applyStatusBarInsetsAsPadding()
    }

    private fun initView() {
        // Starts empty; pages arrive only through submitList or clear when a Success state is
        // handled.
        val shortsContainerAdapter = ShortsContainerAdapter(
            this,
            mutableListOf(),
            shortsVm,
        )
        binding.viewPager.adapter = shortsContainerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
        // pageChangedListener is declared further down, but as a property initializer it is built
        // when the fragment is constructed, so it already exists here.
        binding.viewPager.registerOnPageChangeCallback(pageChangedListener)
        binding.tvFollowing.setOnClickListener { shortsVm.onFollowingsClick() }
        binding.tvRecomendations.setOnClickListener { shortsVm.onRecommendationsClick() }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                shortsVm.screenState.collectLatest { state ->
                    setScreenState(state)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the second component of each emitted pair is used; the first is ignored.
                shortsVm.postAuthorUpdatedFlow.collectLatest { (_, newAuthor) ->
                    (binding.viewPager.adapter as? ShortsContainerAdapter)?.updateAuthor(newAuthor)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                shortsVm.postDeletedFlow.collectLatest { (_, post) ->
                    (binding.viewPager.adapter as? ShortsContainerAdapter)?.deletePost(post)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                shortsVm.postUpdatedFlow.collectLatest { (_, post) ->
                    (binding.viewPager.adapter as? ShortsContainerAdapter)?.updatePost(post)
                }
            }
        }
    }

    private fun setSourceType(newSourceType: ShortsSourceType) {
        // Exhaustive over both source types: the selected tab gets the white color and the other
        // gets the white_15 color.
        when (newSourceType) {
            ShortsSourceType.FOLLOWING -> {
                binding.tvFollowing.setTextColor(resources.getColor(R.color.redesign_text_color_white))
                binding.tvRecomendations.setTextColor(resources.getColor(R.color.redesign_text_color_white_15))
            }

            ShortsSourceType.RECOMMENDATION -> {
                binding.tvFollowing.setTextColor(resources.getColor(R.color.redesign_text_color_white_15))
                binding.tvRecomendations.setTextColor(resources.getColor(R.color.redesign_text_color_white))
            }
        }
    }

    private fun setScreenState(newState: ShortsScreenState) {
        Log.d("APP_TAG", "ShortsV2Fragment: setScreenState $newState")
        when (newState) {
            is ShortsScreenState.Error -> {
                binding.tvErrorMessage.setText(newState.errorMessage)
                binding.btnErrorAction.setText(newState.actionName)
                // The listener is replaced on every Error state and captures that state's
                // actionType, so the button triggers the most recent error's action.
                binding.btnErrorAction.setOnClickListener { shortsVm.onErrorActionClick(newState.actionType) }
                binding.viewPager.isVisible = false
                binding.progress.isVisible = false
                binding.llErrorContainer.isVisible = true
            }

            ShortsScreenState.Loading -> {
                binding.viewPager.isVisible = false
                binding.progress.isVisible = true
                binding.llErrorContainer.isVisible = false
            }

            is ShortsScreenState.Success -> {
                Log.d("APP_TAG", "ShortsV2Fragment: setScreenState ${newState.posts.size}")
                (binding.viewPager.adapter as? ShortsContainerAdapter)?.apply {
                    // An empty list goes through clear() instead of submitList, yet the pager is
                    // still shown below; for example, Success with zero posts leaves a visible
                    // pager with no pages, and the progress and error views hidden.
                    if (newState.posts.isEmpty()) {
                        clear()
                    } else {
                        submitList(newState.posts)
                    }
                }
                binding.viewPager.isVisible = true
                binding.progress.isVisible = false
                binding.llErrorContainer.isVisible = false
            }
        }
    }

    private val pageChangedListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Reports each newly selected page index so the view model can follow which post is on
            // screen.
            shortsVm.onPageChanged(position)
        }
    }
}
