/*
 * Shows onboarding stories only under the all filter and puts the stories section into loading for
 * any other filter.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.domain.domain.model.handbook.HandbookFilterType
import com.alvetec.domain.domain.model.onboarding.OnboardingStory

private suspend fun RedesignHomeVm.showStories(
    result: Pair<HandbookFilterType?, List<OnboardingStory>>
) {
    val (filter, stories) = result
    if (filter?.value == HandbookFilterType.allFilter.value) {
        storiesSection.setStories(stories)
    } else {
        // Stories passed in with another filter are dropped here.
        storiesSection.setLoading()
    }
}
