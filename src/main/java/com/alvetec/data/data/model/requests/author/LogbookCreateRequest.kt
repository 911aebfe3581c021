/*
 * Declares the request body for creating a logbook; only author_general_information has no
 * default, so the other four parts may be left out.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogbookCreateRequest(
    @Json(name = "author_general_information") val generalInfo: GeneralInfoRequest?,
    val author: AuthorRequest? = null,
    val user: UserDetailsRequest? = null,
    val channel: ChannelDetailsRequest? = null,
    val logbook: LogbookDetailsCreateRequest? = null
)
