/*
 * Holds nullable total and completed counts parsed from JSON.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingCategoryProgressResponse(
    val total: Int?,
    val completed: Int?,
)
