/*
 * Pairs the current filter with the onboarding stories so both travel as one value, the shape
 * showStories destructures.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.onboarding.OnboardingStory

private suspend fun RedesignHomeVm.combineFilterAndStories(
    filter: HandbookFilterType?,
    stories: List<OnboardingStory>
) = filter to stories
