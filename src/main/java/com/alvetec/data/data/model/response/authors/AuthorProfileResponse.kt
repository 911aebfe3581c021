/*
 * Describes the full author profile payload and maps it into the domain AuthorProfile. The single
 * details value is taken from whichever of logbook, channel and user is present.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.media.MediaListStringIdResponse
import com.alvetec.data.data.model.response.media.toMediaStringIdList
import com.alvetec.data.data.model.response.tags.TagsListResponse
import com.alvetec.data.data.model.response.tags.toTagsList
import com.alvetec.domain.domain.model.author.AuthorDetails
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * author, generalInfo, tags and media must be present. vendor_author, user, channel and logbook
 * may be null. generalInfo is read from the key author_general_information.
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

/**
 * Checks the parts in a fixed priority: logbook, then channel, then user. For example, a payload
 * with both channel and user gives channel details. It throws IllegalArgumentException when all
 * three are null.
 */
private fun AuthorProfileResponse.getDetails(): AuthorDetails {
    return when {
        logbook != null -> logbook.toLogbookDetails()
        channel != null -> channel.toChannelDetails()
        user != null -> user.toUserDetails()
        else -> throw IllegalArgumentException("Unknown poster type")
    }
}

/**
 * Can throw through getDetails, so a payload that parses without any details part still fails at
 * this step.
 */
fun AuthorProfileResponse.toAuthorProfile(): AuthorProfile {
    return AuthorProfile(
        author = author.toAuthor(),
        generalInfo = generalInfo.toAuthorGeneralInfo(),
        details = getDetails(),
        tags = tags.toTagsList(),
        media = media.toMediaStringIdList()
    )
}
