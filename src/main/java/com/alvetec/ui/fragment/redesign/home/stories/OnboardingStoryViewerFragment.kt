/*
 * Shows one onboarding story from navigation arguments: a title, a body, an optional swipeable
 * image carousel with page dots, and a button that closes it. Both the button and the system back
 * press pop the navigation back stack. Each time the view is created, the story is marked as
 * viewed through the injected repository.
 */
package com.alvetec.ui.fragment.redesign.home.stories

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.R
import com.alvetec.databinding.FOnboardingStoryViewerBinding
import com.alvetec.domain.repositories.onboarding.OnboardingStoriesRepository
import com.alvetec.ui.utils.applyStatusBarInsetsAsPadding
import com.xwray.groupie.GroupieAdapter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Story viewer for onboarding stories.
 */
class OnboardingStoryViewerFragment : Fragment(R.layout.f_onboarding_story_viewer) {

    private val binding by viewBinding(FOnboardingStoryViewerBinding::bind)
    private val args: OnboardingStoryViewerFragmentArgs by navArgs()
    private val storiesRepository: OnboardingStoriesRepository by inject()
    /**
     * The adapter belongs to the fragment, not the view, so replaceAll swaps in a fresh item list
     * whenever the view is recreated.
     */
    private val pagesAdapter = GroupieAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as owner and enabled from the start, so back presses pop
        // the back stack only while this fragment is alive.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeViewer()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = args.title
        binding.tvBody.text = args.description
        // A null URL array is treated as empty, so no media hides both the carousel and the dots.
        val medias = args.mediaUrls?.toList().orEmpty()
        if (medias.isNotEmpty()) {
            pagesAdapter.replaceAll(medias.map { OnboardingStoryImagePageItem(it) })
            binding.vpStory.adapter = pagesAdapter
            setupDotsIndicator(medias.size)
        } else {
            binding.cvStoryCarousel.visibility = View.GONE
            binding.dotsIndicator.visibility = View.GONE
        }

        binding.layoutAction.btnAction.text = getString(R.string.mtasks_rich_sheet_got_it)
        binding.layoutAction.btnAction.setOnClickListener { closeViewer() }

        binding.nestedScroll.applyStatusBarInsetsAsPadding()

        // Tied to the view lifecycle, so the call is cancelled if the view is destroyed first and
        // runs again on recreation.
        viewLifecycleOwner.lifecycleScope.launch {
            storiesRepository.markViewed(args.storyId)
        }
    }

    private fun setupDotsIndicator(mediaCount: Int) {
        // Dots show only for two or more pages; one URL hides them, three show them.
        binding.dotsIndicator.visibility = if (mediaCount > 1) View.VISIBLE else View.GONE
        // Attaching is deferred to the pager's message queue, so it runs after the adapter set
        // just before this call.
        binding.vpStory.post {
            binding.dotsIndicator.attachTo(binding.vpStory)
        }
    }

    private fun closeViewer() {
        findNavController().popBackStack()
    }
}
