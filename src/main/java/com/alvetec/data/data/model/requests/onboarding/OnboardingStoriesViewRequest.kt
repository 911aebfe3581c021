/*
 * Request body that carries a list of integer story ids.
 */
package com.alvetec.data.data.model.requests.onboarding

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingStoriesViewRequest(
    val ids: List<Int>,
)
