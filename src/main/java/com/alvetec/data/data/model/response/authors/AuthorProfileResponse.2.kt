package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.media.toMediaStringIdList
import com.alvetec.data.data.model.response.tags.toTagsList
import com.alvetec.domain.domain.model.author.AuthorDetails
import com.alvetec.domain.domain.model.author.AuthorProfile

private fun AuthorProfileResponse.getDetails(): AuthorDetails {
    // Sources are checked in the order logbook, channel, user, so when several are present the
    // earlier one decides the details. If none is present, the mapping throws instead of returning
    // a default.
    return when {
        logbook != null -> logbook.toLogbookDetails()
        channel != null -> channel.toChannelDetails()
        user != null -> user.toUserDetails()
        else -> throw IllegalArgumentException("Unknown poster type")
    }
}

fun AuthorProfileResponse.toAuthorProfile(): AuthorProfile {
    return AuthorProfile(
        poster = author.toAuthor(),
        generalInfo = generalInfo.toAuthorGeneralInfo(),
        details = getDetails(),
        tags = tags.toTagsList(),
        media = media.toMediaStringIdList()
    )
}
