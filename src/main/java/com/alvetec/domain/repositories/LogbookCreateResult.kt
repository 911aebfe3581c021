/*
 * Pairs a newly created logbook's slug with its author.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author

data class LogbookCreateResult(
    val slug: String,
    val author: Author
)
