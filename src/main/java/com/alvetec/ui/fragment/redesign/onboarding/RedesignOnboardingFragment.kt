/*
 * Runs a six-page onboarding pager. Every page item gets the same text multiplier, worked out from
 * the system font scale. A page-change callback swaps the bottom actions between a single Next
 * button and a dual-button row, and the navigator closes onboarding on back press or on either
 * final button. The repository marks onboarding as shown once the view is created.
 */
package com.alvetec.ui.fragment.redesign.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.alvetec.databinding.FRedesignOnboardingBinding
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.applyStatusBarInsetsAsMargin
import com.xwray.groupie.GroupieAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RedesignOnboardingFragment :
    Fragment(com.alvetec.R.layout.f_redesign_onboarding), KoinComponent {

    private val binding by viewBinding(FRedesignOnboardingBinding::bind)

    private val pagesAdapter = GroupieAdapter()

    private val appNavigator: AppNavigator = get()
    private val authorRepo: RedesignAuthorRepo = get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                appNavigator.closeOnboarding()
            }
        }
        // The callback is tied to this fragment's lifecycle, so back press closes onboarding only
        // while the fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Undo system font downscaling so the onboarding text keeps its designed size
        val fontScale = resources.configuration.fontScale
        val diff = 1.0f - fontScale
        // With fontScale 0.85, diff is 0.15, so the multiplier is about 1.176. With fontScale 1.3,
        // diff is negative, so the multiplier is 1.0 and larger system fonts are kept.
        val multiToUse = if (diff > 0) 1 / fontScale else 1.0f

        pagesAdapter.replaceAll(
            listOf(
                OnboardingPage1Item(multiToUse),
                OnboardingPage2Item(multiToUse),
                OnboardingPage3Item(multiToUse),
                OnboardingPage4Item(multiToUse),
                OnboardingPage5Item(multiToUse),
                OnboardingPage6Item(multiToUse)
            )
        )

        binding.vpOnboarding.adapter = pagesAdapter

        binding.vpOnboarding.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                initButtonState(position)
            }
        })

        // This call sets the buttons for the first page before any page change fires.
        initButtonState(0)

        binding.dotsIndicator.attachTo(binding.vpOnboarding)
        // Empty listeners make these views clickable, so they swallow taps on the dots.
        binding.dotsIndicator.setOnClickListener {}
        binding.vDotsClickOverlay.setOnClickListener {}

        // Onboarding is recorded as shown even if the user leaves before the last page.
        authorRepo.setOnboardingShown()

        binding.vpOnboarding.applyStatusBarInsetsAsMargin()
    }

    private fun initButtonState(page: Int) {
        val dual = binding.layoutAction.llDualButtons
        val single = binding.layoutAction.btnAction

        // Indices 0 to 4 show Next, and index 5, the last page, shows the dual buttons. The
        // listener captures page, and it is rebound on each selection so page + 1 stays current.
        if (page < 5) {
            dual.isVisible = false
            single.isVisible = true
            single.text = "Next"
            single.setOnClickListener {
                binding.vpOnboarding.setCurrentItem(page + 1, true)
            }
        } else {
            dual.isVisible = true
            single.isVisible = false

            binding.layoutAction.btnSecondaryAction.setOnClickListener {
                appNavigator.closeOnboarding()
            }
            binding.layoutAction.btnPrimaryDual.setOnClickListener {
                // Onboarding is closed first, and only then does navigation go on to logbook
                // creation.
                appNavigator.closeOnboarding()
                appNavigator.toLogbookCreation()
            }
        }
    }
}
