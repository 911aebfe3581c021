/*
 * One story media entry; the mapper uses only image, keeping list order regardless of sortOrder.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingStoryMediaResponse(
	val id: Int?,
	@Json(name = "sort_order") val sortOrder: Int?,
	val image: OnboardingStoryImageResponse?,
)
