/*
 * Holds one common follower as parsed from JSON. Only id is non-nullable, and every other field
 * may be absent or null.
 */
package com.alvetec.data.data.model.response.authors

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorCommonFollowerResponse(
    val id: Int,
    val type: String?,
    val name: String?,
    val slug: String?,
    val firstname: String?,
    val surname: String?,
    val email: String?,
    val picture: AuthorCommonFollowerPictureResponse?,
)
