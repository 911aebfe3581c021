/*
 * Describes one page of countries as it arrives in JSON, with snake_case keys mapped onto the
 * paging fields that BaseListResponse requires.
 */
package com.alvetec.data.data.model.response.users

import com.alvetec.data.data.model.response.base.BaseListResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountriesListResponse(
    override val items: List<CountryResponse>,
    @Json(name = "current_page")
    override val currentPage: Int,
    @Json(name = "last_page")
    override val lastPage: Int,
    override val total: Int,
    override val count: Int
) : BaseListResponse
