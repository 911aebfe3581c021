/*
 * YouTube item within a post's content; id and order default to -1.
 */
package com.alvetec.domain.domain.model.posts

data class PostContentItemYoutube(
    val id: Int = -1,
    val order: Int = -1,
    val youtube: YoutubePostItem
) : PostContentItem(PostContentType.YOUTUBE)
