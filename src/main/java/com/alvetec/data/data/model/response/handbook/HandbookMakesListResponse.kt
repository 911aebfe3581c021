/*
 * Describes one page of makes as read from JSON, with the snake_case page fields mapped by @Json.
 * Its extension converts the page to HandbookMakesList, mapping every item to its domain form and
 * copying the counters.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.HandbookMakesList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookMakesListResponse(
    val items: List<HandbookMakeResponse>,
    @Json(name = "current_page") val currentPage: Int,
    @Json(name = "last_page") val lastPage: Int,
    val total: Int,
    val count: Int,
)

/**
 * Converts paginated API response to domain model
 */
fun HandbookMakesListResponse.toHandbookMakesList(): HandbookMakesList =
    HandbookMakesList(
        items = items.map { it.toHandbookMake() },
        currentPage = currentPage,
        lastPage = lastPage,
        total = total,
        count = count
    )
