/*
 * Paged list of cities as received from the network. Moshi codegen creates its adapter, and @Json
 * maps the snake_case page keys onto camelCase properties.
 */
package com.alvetec.data.data.model.response.common

import com.alvetec.data.data.model.response.base.BaseListResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CitiesListResponse(
        override val items: List<CityResponse>,
        @Json(name = "current_page") override val currentPage: Int,
        @Json(name = "last_page") override val lastPage: Int,
        override val total: Int,
        override val count: Int
) : BaseListResponse
