/*
 * A call-to-action with optional label and action text and a boost activation id read from
 * "boost_activation_id".
 */
package com.alvetec.data.data.model.response.interactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InteractionCtaResponse(
    val label: String? = null,
    val action: String? = null,
    @Json(name = "boost_activation_id")
    val boostActivationId: Int? = null
)
