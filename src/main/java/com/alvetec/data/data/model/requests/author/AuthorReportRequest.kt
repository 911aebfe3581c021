/*
 * Report request body with a required type and message.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorReportRequest(
    val type : String,
    val message : String
)
