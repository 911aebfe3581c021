/*
 * Serializable set of image paths for a follower picture.
 */
package com.alvetec.domain.domain.model.author

import java.io.Serializable

data class AuthorCommonFollowerPicture(
    val url: String,
    val image_medium: String,
    val image_small: String,
    val url_domain: String
) : Serializable {
    /**
     * Plain concatenation with no separator added: "cdn/" plus "p.jpg" gives "cdn/p.jpg".
     */
    val imageUrl get() = "$url_domain$image_small"
}
