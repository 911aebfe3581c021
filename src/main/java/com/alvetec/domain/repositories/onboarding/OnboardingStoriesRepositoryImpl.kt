/*
 * Serves onboarding stories from the API, or from the bundled asset when the debug mock flag is
 * on, and reports viewed stories to the API. Both methods check the same condition, so mock mode
 * makes no network call.
 */
package com.alvetec.domain.repositories.onboarding

import android.content.Context
import android.util.Log
import com.alvetec.BuildConfig
import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.requests.onboarding.OnboardingStoriesViewRequest
import com.alvetec.data.data.model.response.onboarding.toDomain
import com.alvetec.domain.domain.model.onboarding.OnboardingStory

class OnboardingStoriesRepositoryImpl(
    private val api: FansApiService,
    private val appContext: Context,
) : OnboardingStoriesRepository {

    private companion object {
        const val TAG = "OnboardingStoriesRepo"
    }

    override suspend fun getStories(): List<OnboardingStory> {
        // The DEBUG check repeats the guard in the flag's setter, so release builds go to the API.
        if (BuildConfig.DEBUG && OnboardingStoriesDevOverrides.useMockStories) {
            return OnboardingStoriesAssetLoader.load(appContext)
        }
        // API errors propagate to the caller here, unlike in markViewed.
        return api.getOnboardingStoriesAsync().data.toDomain()
    }

    override suspend fun markViewed(storyId: Int) {
        if (BuildConfig.DEBUG && OnboardingStoriesDevOverrides.useMockStories) {
            Log.d(TAG, "markViewed skipped in mock mode, storyId=$storyId")
            return
        }
        // Failures are logged and not rethrown, so a lost view report never reaches the caller.
        // The single id is sent wrapped in a one-element list.
        try {
            api.markOnboardingStoriesViewedAsync(
                OnboardingStoriesViewRequest(listOf(storyId)),
            )
        } catch (e: Exception) {
            Log.w(TAG, "markViewed failed for storyId=$storyId", e)
        }
    }
}
