/*
 * Describes the explore payload with optional top and middle tab blocks and statistics. Each takes
 * null when its key is absent.
 */
package com.alvetec.data.data.model.response.explore

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreContentResponse(
    @Json(name = "top_block")
    val topBlock: ExploreTabsResponse? = null,
    @Json(name = "middle_block")
    val middleBlock: ExploreTabsResponse? = null,
    @Json(name = "statistics")
    val statistics: ExploreStatisticsResponse? = null
)
