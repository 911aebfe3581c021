/*
 * Models one page of regions from a paginated JSON list, mapping snake_case page keys to camelCase
 * properties, and all five fields are required.
 */
package com.alvetec.data.data.model.response.common

import com.alvetec.data.data.model.response.base.BaseListResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionsListResponse(
    override val items: List<RegionResponse>,
    @Json(name = "current_page")
    override val currentPage: Int,
    @Json(name = "last_page")
    override val lastPage: Int,
    override val total: Int,
    override val count: Int
) : BaseListResponse
