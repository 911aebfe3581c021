/*
 * Holds one boost result read from JSON by Moshi: the boost's type, cost, duration, author and
 * post fields, start and expiry times kept as raw strings, and nested key-result and
 * post-interaction objects.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter; because every property is nullable with a null default, a key
 * absent from the JSON leaves that property null, the key id fills flatId, and boost uses its own
 * property name.
 */
@JsonClass(generateAdapter = true)
data class BoostResultsResponse(
    val boost: BoostItemResponse? = null,
    @Json(name = "activation_id") val activationId: Int? = null,
    @Json(name = "id") val flatId: Int? = null,
    @Json(name = "boost_type_code") val boostTypeCode: String? = null,
    @Json(name = "boost_type_title") val boostTypeTitle: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "benefits") val benefits: List<String>? = null,
    @Json(name = "category") val category: String? = null,
    @Json(name = "effect") val effect: String? = null,
    @Json(name = "target_kind") val targetKind: String? = null,
    @Json(name = "cost") val cost: Int? = null,
    @Json(name = "duration_hours") val durationHours: Int? = null,
    @Json(name = "author_slug") val authorSlug: String? = null,
    @Json(name = "author_name") val authorName: String? = null,
    @Json(name = "post_id") val postId: Int? = null,
    @Json(name = "post_slug") val postSlug: String? = null,
    @Json(name = "post_link") val postLink: String? = null,
    @Json(name = "started_at") val startedAt: String? = null,
    @Json(name = "expires_at") val expiresAt: String? = null,
    @Json(name = "key_results") val keyResults: BoostKeyResultsResponse? = null,
    @Json(name = "post_interactions") val postInteractions: BoostPostInteractionsResponse? = null
)
