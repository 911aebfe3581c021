/*
 * Holds one wallet transaction decoded from JSON; every property is nullable and defaults to null.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WTransactionResponse(
    val id: Int? = null,
    val amount: Int? = null,
    val type: String? = null,
    val metadata: WTransactionMetadataResponse? = null,
    @Json(name = "created_at")
    val createdAt: String? = null,
)
