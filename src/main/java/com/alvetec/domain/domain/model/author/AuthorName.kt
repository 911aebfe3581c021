/*
 * Display data for an author name, with optional slug and poster type.
 */
package com.alvetec.domain.domain.model.author

import com.alvetec.domain.domain.repository.poster.PosterType

data class AuthorName(
    val slug: String?,
    val posterType: PosterType?,
    val name: String,
    val isVerified: Boolean
)
