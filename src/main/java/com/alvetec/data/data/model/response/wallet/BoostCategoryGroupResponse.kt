/*
 * Wraps an optional list of boost items, which is null when absent.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoostCategoryGroupResponse(
    val items: List<BoostItemResponse>? = null
)
