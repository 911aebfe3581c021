/*
 * Update payload for an author. generalInfo is sent under "author_general_information" and has no
 * default, while the other four sections default to null.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorUpdateRequest(
    @Json(name = "author_general_information")
    val generalInfo: GeneralInfoRequest?,
    val author: AuthorRequest? = null,
    val user: UserDetailsRequest? = null,
    val channel: ChannelDetailsRequest? = null,
    val logbook: LogbookDetailsRequest? = null
)
