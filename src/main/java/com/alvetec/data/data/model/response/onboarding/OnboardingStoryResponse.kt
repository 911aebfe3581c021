/*
 * Holds one onboarding story as read from JSON, where only id is required and the sort_order key
 * fills sortOrder.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingStoryResponse(
    val id: Int,
    val type: String?,
    val title: String?,
    val description: String?,
    @Json(name = "sort_order") val sortOrder: Int?,
    val medias: List<OnboardingStoryMediaResponse>?,
)
