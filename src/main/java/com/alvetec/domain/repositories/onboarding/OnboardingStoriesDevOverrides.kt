package com.alvetec.domain.repositories.onboarding

import com.alvetec.BuildConfig

/**
 * Debug-only toggle; the setter is ignored outside debug builds.
 * When [useMockStories] is true, [OnboardingStoriesRepositoryImpl.getStories] does not call the API;
 * it loads the stories from the bundled mock asset instead.
 */
object OnboardingStoriesDevOverrides {

    const val MOCK_ASSET_PATH = "dev/stories_response_200.json"

    /**
     * In non-debug builds writes are dropped, so the value always stays false.
     */
    var useMockStories: Boolean = false
        set(value) {
            if (BuildConfig.DEBUG) {
                field = value
            }
        }
}
