/*
 * Shows a paged onboarding follow list with Done and Later buttons whose actions go to the view
 * model. The view model gets the navigation type first, and then two flows drive the Done button:
 * one sets whether it is enabled and one sets its counter. Scrolling asks for more items, and the
 * info text highlights the MPoints reward.
 */
package com.alvetec.ui.fragment.redesign.mtasks

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.appbar.MaterialToolbar
import com.alvetec.R
import com.alvetec.databinding.FOnboardingFollowListBinding
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import com.alvetec.ui.utils.pagination.PaginationScrollListener

import kotlinx.coroutines.flow.collectLatest

import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingFollowListFragment :
    BaseGroupieFragment<OnboardingFollowListVm>(R.layout.f_onboarding_follow_list) {

    private val binding by viewBinding(FOnboardingFollowListBinding::bind)

    override val vm: OnboardingFollowListVm by viewModel()

    private val args: OnboardingFollowListFragmentArgs by navArgs()

    override val recycler: RecyclerView
        get() = binding.items

    override val materialToolbar: MaterialToolbar?
        get() = binding.toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This call comes before super.onViewCreated, so the type is already set when the base
        // setup runs.
        vm.init(args.type)
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.btnDone.setOnClickListener { vm.onDoneClick() }
        binding.btnLater.setOnClickListener { vm.onLaterClick() }
        binding.btnDone.counter = null

        applyInfoSubtitleHighlight()

        val layoutManager = binding.items.layoutManager as LinearLayoutManager
        // The layout manager and threshold 4 are passed to the listener, and its callback asks the
        // view model for the next page.
        binding.items.addOnScrollListener(PaginationScrollListener(layoutManager, 4) {
            vm.onLoadMore()
        })

        // collectLatest drops the work for a stale value as soon as a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.doneEnabledFlow.collectLatest { enabled ->
                binding.btnDone.isEnabled = enabled
            }
        }
        // A count of 0 clears the badge instead of showing zero: 3 selected shows 3, and none
        // selected shows no badge.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            vm.selectedCountFlow.collectLatest { count ->
                binding.btnDone.counter = if (count > 0) count else null
            }
        }
    }

    /**
     * Bolds and colours the "+N MPoints" text inside the formatted info string; for example,
     * mPoints 50 searches for "+50 MPoints".
     */
    private fun applyInfoSubtitleHighlight() {
        val mPoints = args.mPoints
        val highlight = "+$mPoints MPoints"
        val full = getString(R.string.mtasks_follow_info, mPoints)
        val start = full.indexOf(highlight)
        // If the localized string lacks that exact text, the text is shown without styling.
        if (start < 0) {
            binding.tvInfo.text = full
            return
        }
        val spanned = SpannableString(full)
        val color = ContextCompat.getColor(requireContext(), R.color.colorTextPrimary)
        // Both spans cover the range from start to start plus the highlight length, and are
        // exclusive at both ends.
        spanned.setSpan(
            ForegroundColorSpan(color),
            start,
            start + highlight.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spanned.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            start + highlight.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.tvInfo.text = spanned
    }
}
