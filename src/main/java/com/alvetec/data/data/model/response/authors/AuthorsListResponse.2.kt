package com.alvetec.data.data.model.response.authors

import com.alvetec.domain.domain.model.author.AuthorsList

/**
 * Converts every item, so an empty items list yields an empty author list. The paging numbers pass
 * through unchanged.
 */
fun AuthorsListResponse.toAuthorsList(): AuthorsList {
    val list = items.map { it.toAuthor() }
    return AuthorsList(list, currentPage, lastPage, total, count)
}
