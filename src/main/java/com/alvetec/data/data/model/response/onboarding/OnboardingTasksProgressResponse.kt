/*
 * Holds the progress block of the onboarding tasks response: four per-category progress entries
 * and two author slugs, all nullable, with the snake_case JSON names mapped through @Json.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OnboardingTasksProgressResponse(
  public val overall: OnboardingCategoryProgressResponse?,
  public val user: OnboardingCategoryProgressResponse?,
  public val logbook: OnboardingCategoryProgressResponse?,
  public val channel: OnboardingCategoryProgressResponse?,
  @Json(name = "primary_logbook_author_slug")
  public val primaryLogbookAuthorSlug: String?,
  @Json(name = "primary_channel_author_slug")
  public val primaryChannelAuthorSlug: String?,
)
