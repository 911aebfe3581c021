package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogMakeResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Paginated response wrapper for makes list
 */
@JsonClass(generateAdapter = true)
data class HandbookMakesPaginatedResponse(
    val items: List<CatalogMakeResponse>,
    @Json(name = "current_page")
    val currentPage: Int = 1,
    @Json(name = "last_page")
    val lastPage: Int = 1,
    val total: Int = 0,
    val count: Int = 0
)
