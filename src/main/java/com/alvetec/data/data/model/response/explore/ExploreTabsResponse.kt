/*
 * Holds the list of explore tabs read from a JSON object's tabs key.
 */
package com.alvetec.data.data.model.response.explore

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreTabsResponse(
    val tabs: List<ExploreContentModelResponse>
)
