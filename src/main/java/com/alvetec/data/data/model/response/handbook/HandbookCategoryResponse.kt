/*
 * Holds one handbook category as read from JSON; description and require_series may be null or
 * absent.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookCategoryResponse(
    val id: Int,
    val slug: String,
    val name: String,
    val description: String?,
    val target: String,
    @Json(name = "require_series")
    val requireSeries: Boolean?
)
