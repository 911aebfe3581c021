/*
 * Shows the home tab's onboarding story carousel and hides the section while it is empty.
 * setLoading and an empty setStories call both clear it and set isStoriesEmpty. A non-empty list
 * replaces the content with one carousel on a background, whose nested adapter holds one card per
 * story, and each card forwards clicks to onStoryClick.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.domain.domain.model.onboarding.OnboardingStory
import com.alvetec.ui.adapter.CarouselGroupWithBackground
import com.alvetec.ui.adapter.home.OnboardingStoryCardItem
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

class HomeStoriesSection(
    private val onStoryClick: (OnboardingStory) -> Unit,
) : Section() {

    var isStoriesEmpty = true

    init {
        setHideWhenEmpty(true)
    }

    fun setLoading() {
        clear()
        isStoriesEmpty = true
    }

    fun setStories(stories: List<OnboardingStory>) {
        if (stories.isEmpty()) {
            isStoriesEmpty = true
            clear()
            return
        }
        isStoriesEmpty = false
        // Clearing before adding makes repeated calls replace the carousel instead of stacking a
        // second one.
        clear()

        val carouselSection = Section()
        carouselSection.addAll(
            stories.map {
                OnboardingStoryCardItem(
                    story = it,
                    onClick = onStoryClick,
                )
            },
        )
        val carouselAdapter = GroupieAdapter().apply {
            replaceAll(listOf(carouselSection))
        }

        add(CarouselGroupWithBackground(carouselAdapter))
    }
}
