/*
 * Groups an author's cover, pinned posts and channels, description and categories; every field has
 * a null or empty default.
 */
package com.alvetec.domain.domain.model.author

import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.posts.Post

import java.io.Serializable

/**
 * AuthorGeneralInfo() alone yields no cover, no description and three empty lists.
 */
data class AuthorGeneralInfo(
    val cover: TusMedia? = null,
    val pinnedPosts: List<Post> = emptyList(),
    val pinnedChannels: List<Author> = emptyList(),
    val description: String? = null,
    val categories: List<HandbookCategory> = emptyList()
) : Serializable
