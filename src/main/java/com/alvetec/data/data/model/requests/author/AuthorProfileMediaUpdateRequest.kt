/*
 * Request body for author profile media changes; every section is optional and null by default, so
 * callers fill only the part being updated.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorProfileMediaUpdateRequest(
    @Json(name = "author_general_information") val generalInfo: CoverOnlyGeneralInfoRequest? = null,
    val author: AuthorSlugOnlyRequest? = null,
    val user: PictureOnlyRequest? = null,
    val channel: PictureOnlyRequest? = null,
    val logbook: LogbookMediaOnlyRequest? = null
)
