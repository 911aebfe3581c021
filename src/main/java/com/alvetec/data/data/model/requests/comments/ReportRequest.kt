package com.alvetec.data.data.model.requests.comments

import com.squareup.moshi.JsonClass

/**
 * A report on a post or comment: the reason code and its text.
 */
@JsonClass(generateAdapter = true)
data class ReportRequest(
    val type: String,
    val message: String
)
