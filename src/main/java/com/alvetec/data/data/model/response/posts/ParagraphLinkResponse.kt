package com.alvetec.data.data.model.response.posts

import com.alvetec.domain.domain.model.posts.Link
import java.io.Serializable

/**
 * Preview of a link found in a text block; kept Serializable because text blocks parcel it.
 */
data class ParagraphLinkResponse(
    val id: Int,
    val url: String,
    val image: String?,
    val title: String,
    val description: String
) : Serializable {
    fun toLink() = Link(
        id = id,
        url = url,
        image = image,
        title = title,
        description = description
    )
}
