/*
 * Moshi-serialized request body for activating a boost, mapping each camelCase property to the
 * snake_case JSON key in its @Json annotation.
 */
package com.alvetec.data.data.model.requests.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Author slug and post id default to null, so a caller may give either, both or neither.
 */
@JsonClass(generateAdapter = true)
data class BoostActivateRequest(
    @Json(name = "boost_type_code")
    val boostTypeCode: String,
    @Json(name = "idempotency_key")
    val idempotencyKey: String,
    @Json(name = "author_slug")
    val authorSlug: String? = null,
    @Json(name = "post_id")
    val postId: Int? = null
)
