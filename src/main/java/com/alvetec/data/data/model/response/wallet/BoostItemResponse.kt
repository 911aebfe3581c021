/*
 * Holds one boost entry from a wallet response as an immutable value that Moshi decodes through
 * BoostItemResponseJsonAdapter, mapping snake_case keys through the @Json names. Every property is
 * nullable and defaults to null, so any subset of keys, or an empty object, still produces an
 * instance.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The adapter below looks up this class's constructor by parameter types, so reordering or
 * retyping properties means the adapter has to change as well.
 */
@JsonClass(generateAdapter = true)
data class BoostItemResponse(
    val id: Int? = null,
    val code: String? = null,
    val title: String? = null,
    val description: String? = null,
    val benefits: List<String>? = null,
    val category: String? = null,
    val effect: String? = null,
    @Json(name = "target_kind")
    val targetKind: String? = null,
    val cost: Int? = null,
    @Json(name = "duration_hours")
    val durationHours: Int? = null,
    @Json(name = "is_available")
    val isAvailable: Boolean? = null,
    @Json(name = "author_slug")
    val authorSlug: String? = null,
    @Json(name = "author_name")
    val authorName: String? = null,
    @Json(name = "post_id")
    val postId: Int? = null,
    @Json(name = "post_slug")
    val postSlug: String? = null,
    @Json(name = "post_link")
    val postLink: String? = null,
    @Json(name = "started_at")
    val startedAt: String? = null,
    @Json(name = "expires_at")
    val expiresAt: String? = null,
)
