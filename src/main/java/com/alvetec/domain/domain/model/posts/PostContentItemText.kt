/*
 * Text item within a post's content; id and order default to -1.
 */
package com.alvetec.domain.domain.model.posts

data class PostContentItemText(
    val id: Int = -1,
    val order: Int = -1,
    val text: String
) : PostContentItem(PostContentType.TEXT)
