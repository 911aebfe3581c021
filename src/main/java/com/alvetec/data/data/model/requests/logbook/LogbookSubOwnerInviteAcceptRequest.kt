/*
 * Request body with two integer years, serialized under the keys started_at_year and
 * finished_at_year.
 */
package com.alvetec.data.data.model.requests.logbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogbookSubOwnerInviteAcceptRequest(
    @Json(name = "started_at_year")
    val startedAtYear: Int,
    @Json(name = "finished_at_year")
    val finishedAtYear: Int,
)
