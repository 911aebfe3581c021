/*
 * Holds a common follower's four picture strings as read from JSON. toAuthorCommonFollowerPicture
 * passes them to the domain AuthorCommonFollowerPicture by position, so both parameter orders must
 * stay aligned.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.domain.domain.model.author.AuthorCommonFollowerPicture
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthorCommonFollowerPictureResponse(
    val url: String,
    val image_medium: String,
    val image_small: String,
    val url_domain: String,
) {
    fun toAuthorCommonFollowerPicture(): AuthorCommonFollowerPicture {
        return AuthorCommonFollowerPicture(
            url,
            image_medium,
            image_small,
            url_domain,
        )
    }
}
