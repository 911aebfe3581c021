/*
 * Holds one author as decoded from a JSON response by Moshi, and fills the id required by
 * BaseItemResponse. Keys such as "is_online" are mapped to camelCase properties with @Json, while
 * snake_case properties like matrix_id match their keys directly. The owner_author field nests
 * another full author of the same type.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.CountersResponse
import com.alvetec.data.data.model.response.base.BaseItemResponse
import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter fails with JsonDataException when any non-null property without a
 * default (id, type, name, canonical_name, subscription, role, url) is missing or null in the
 * JSON.
 */
@JsonClass(generateAdapter = true)
data class AuthorResponse(
    override val id: Int,
    val type: String,
    val name: String,
    @Json(name = "canonical_name") val canonicalName: String,
    val slug: String?,
    val counters: CountersResponse?,
    val rating: Int?,
    val promoted: Boolean?,
    val verified: Boolean?,
    val verification_status: String?,
    @Json(name = "is_online") val isOnline: Boolean?,
    val subscription: String,
    val role: String,
    @Json(name = "is_assigned") val isAssigned: Boolean?,
    @Json(name = "is_muted") val isMuted: Boolean?,
    @Json(name = "is_blocklisted") val isBlocked: Boolean?,
    @Json(name = "is_vendor") val isVendor: Boolean?,
    val description: String?,
    val picture: TusMediaItemData?,
    val url: String,
    val cover: TusMediaItemData?,
    val position: Int?,
    val ownership: Int?,
    val vehicle_status: Int?,
    val owner_author: AuthorResponse?,
    val common_followers: List<AuthorCommonFollowerResponse>?,
    val matrix_id: String?,
    @Json(name = "show_review_toast") val showReviewToast: Boolean?
) : BaseItemResponse
