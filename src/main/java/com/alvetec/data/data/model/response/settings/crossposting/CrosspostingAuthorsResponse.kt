/*
 * Holds crossposting author choices: the user's own author plus lists of log-book and channel
 * authors.
 */
package com.alvetec.data.data.model.response.settings.crossposting

import com.alvetec.data.data.model.response.authors.AuthorResponse

data class CrosspostingAuthorsResponse(
    val user: AuthorResponse,
    val log_books: List<AuthorResponse>,
    val channels: List<AuthorResponse>
)
