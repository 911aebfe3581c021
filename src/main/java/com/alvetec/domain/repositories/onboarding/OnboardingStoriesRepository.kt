/*
 * Contract for loading onboarding stories and reporting one as viewed.
 */
package com.alvetec.domain.repositories.onboarding

import com.alvetec.domain.domain.model.onboarding.OnboardingStory

interface OnboardingStoriesRepository {
    suspend fun getStories(): List<OnboardingStory>
    suspend fun markViewed(storyId: Int)
}
