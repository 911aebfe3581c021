package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.media.MediaListStringIdResponse
import com.alvetec.data.data.model.response.tags.TagsListResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only vendor_author keeps its JSON name as the property name. generalInfo is read from
 * "author_general_information".
 */
@JsonClass(generateAdapter = true)
data class AuthorProfileResponse(
    val author: AuthorResponse,
    val vendor_author: AuthorResponse?,
    @Json(name = "author_general_information") val generalInfo: AuthorGeneralInfoResponse,
    val user: UserDetailsResponse?,
    val channel: ChannelDetailsResponse?,
    val logbook: LogbookDetailsResponse?,
    val tags: TagsListResponse,
    val media: MediaListStringIdResponse
)
