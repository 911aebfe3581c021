package com.alvetec.data.data.model.requests.logbook

import com.squareup.moshi.JsonClass

/**
 * Why a co-owner's post is declined.
 */
@JsonClass(generateAdapter = true)
data class LogbookCoOwnerPostDeclineRequest(
    val reason: String
)
