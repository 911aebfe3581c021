package com.alvetec.ui.fragment.redesign.settings.crossposting

import com.alvetec.domain.domain.model.author.Author

/**
 * Data class containing all authors (user profile, logbooks, and channels) available for crossposting.
 */
data class CrosspostingAuthors(
    val user: Author,
    val logbooks: List<Author>,
    val channels: List<Author>
)
