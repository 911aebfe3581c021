/*
 * One page of handbook models, with snake_case page keys mapped to currentPage and lastPage; every
 * field is required.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookModelsListResponse(
    val items: List<HandbookModelResponseV2>,
    @Json(name = "current_page") val currentPage: Int,
    @Json(name = "last_page") val lastPage: Int,
    val total: Int,
    val count: Int,
)
