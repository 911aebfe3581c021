/*
 * Reads the bundled stories JSON asset, parses it with one Moshi adapter for a ServerResponse that
 * wraps a list of OnboardingStoryResponse, and maps that list to domain stories. The adapter is
 * built when the object is first used and is reused by every load.
 */
package com.alvetec.domain.repositories.onboarding

import android.content.Context
import com.alvetec.data.data.model.response.ServerResponse
import com.alvetec.data.data.model.response.onboarding.OnboardingStoryResponse
import com.alvetec.data.data.model.response.onboarding.toDomain
import com.alvetec.domain.domain.model.onboarding.OnboardingStory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.ParameterizedType

object OnboardingStoriesAssetLoader {

    private const val MOCK_GET_200_ASSET_PATH = "dev/stories_response_200.json"

    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * A nested parameterized type lets Moshi know the list's element type, which a raw class
     * reference would not carry at runtime.
     */
    private val responseType: ParameterizedType = Types.newParameterizedType(
        ServerResponse::class.java,
        Types.newParameterizedType(List::class.java, OnboardingStoryResponse::class.java),
    )

    private val adapter: JsonAdapter<ServerResponse<List<OnboardingStoryResponse>>> =
        moshi.adapter(responseType)

    fun load(context: Context): List<OnboardingStory> {
        // The read blocks the calling thread, and use closes the reader even if reading throws.
        val json = context.assets
            .open(MOCK_GET_200_ASSET_PATH)
            .bufferedReader()
            .use { it.readText() }
        val wrapped = adapter.fromJson(json)
        // A null parse result or null data gives an empty list.
        return wrapped?.data.orEmpty().toDomain()
    }
}
