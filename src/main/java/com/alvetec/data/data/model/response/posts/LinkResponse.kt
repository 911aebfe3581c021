package com.alvetec.data.data.model.response.posts

import com.alvetec.domain.domain.model.posts.Link

/**
 * Preview of a link attached to a post; only image may be null.
 */
data class LinkResponse(
    val id: Int,
    val url: String,
    val image: String?,
    val title: String,
    val description: String
)

fun LinkResponse.toLink() = Link(
    id = id,
    url = url,
    image = image,
    title = title,
    description = description
)
