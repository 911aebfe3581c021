/*
 * One story image as parsed from JSON; toFullImageUrl reads only url and urlDomain.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingStoryImageResponse(
    val id: String?,
    val url: String?,
    val size: Long?,
    @Json(name = "url_domain") val urlDomain: String?,
)
