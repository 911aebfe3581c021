/*
 * Carries the data for creating a post; tags, items, isShortVideo and category have no defaults
 * and must be passed.
 */
package com.alvetec.domain.domain.model.posts

import com.alvetec.domain.domain.model.handbook.HandbookCategory

data class PostCreate(
    val slug: String? = null,
    val channel: String? = null,
    val linkId: Int? = null,
    var title: String? = null,
    var announce: String? = null,
    var tags: List<String>?,
    var items: List<PostContentItem>,
    val draft: Boolean = false,
    val isShortVideo: Boolean,
    val category: HandbookCategory?,
)
