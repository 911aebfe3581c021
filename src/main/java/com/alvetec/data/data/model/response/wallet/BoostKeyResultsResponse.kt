/*
 * Holds five optional wallet boost statistics read from JSON, mapping snake_case keys to
 * properties; any key absent from the payload leaves its property null.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BoostKeyResultsResponse(
    @Json(name = "total_reach")
    val totalReach: Int? = null,
    val views: Int? = null,
    @Json(name = "new_followers")
    val newFollowers: Int? = null,
    val interactions: Int? = null,
    @Json(name = "profile_visits")
    val profileVisits: Int? = null
)
