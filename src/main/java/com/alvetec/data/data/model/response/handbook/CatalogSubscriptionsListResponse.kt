/*
 * Holds one page of catalog subscriptions parsed from JSON, with the snake_case page keys mapped
 * onto camelCase properties.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogSubscriptionsListResponse(
    val items: List<CatalogSubscriptionItemResponse>,
    @field:Json(name = "current_page") val currentPage: Int,
    @field:Json(name = "last_page") val lastPage: Int,
    val total: Int,
    val count: Int,
)
