package com.alvetec.data.data.model.requests.channels

import com.squareup.moshi.JsonClass

/**
 * Ids of the logbooks to link to an auto brand channel.
 */
@JsonClass(generateAdapter = true)
data class LinkLogbookToAutoBrandRequest(
    val logbooks: List<Int>
)
