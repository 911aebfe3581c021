/*
 * Holds one onboarding task as read from JSON, with snake_case keys mapped to camelCase properties
 * through @Json names.
 */
package com.alvetec.data.data.model.response.onboarding

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only id and text are non-null, so Moshi rejects input where either is missing or null; every
 * other field may be absent and then becomes null.
 */
@JsonClass(generateAdapter = true)
data class OnboardingTaskResponse(
    val id: Int,
    val text: String,
    val explanation: String?,
    val category: String?,
    @Json(name = "cta_type") val ctaType: String?,
    @Json(name = "m_points") val mPoints: Int?,
    @Json(name = "sort_order") val sortOrder: Int?,
    @Json(name = "rich_toast_title") val richToastTitle: String?,
    @Json(name = "rich_toast_text") val richToastText: String?,
    @Json(name = "rich_toast_dismissed") val richToastDismissed: Boolean?,
    val completed: Boolean?,
    @Json(name = "target_logbook_id") val targetLogbookId: Int?,
    @Json(name = "target_logbook_author_slug") val targetLogbookAuthorSlug: String?,
    @Json(name = "target_channel_id") val targetChannelId: Int?,
)
