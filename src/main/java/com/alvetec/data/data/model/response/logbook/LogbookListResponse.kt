/*
 * Describes one page of logbook list entries with its page counters, overriding the list
 * properties of BaseListResponse and mapping the JSON keys current_page and last_page to
 * camel-case names.
 */
package com.alvetec.data.data.model.response.logbook

import com.alvetec.data.data.model.response.base.BaseListResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogbookListResponse(
    override val items: List<LogbookListResponseItem>,
    @Json(name = "current_page")
    override val currentPage: Int,
    @Json(name = "last_page")
    override val lastPage: Int,
    override val total: Int,
    override val count: Int,
) : BaseListResponse
