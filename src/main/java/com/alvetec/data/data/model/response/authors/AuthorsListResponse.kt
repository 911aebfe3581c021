/*
 * Holds one page of authors from a list response and converts that page into the domain
 * AuthorsList.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.base.BaseListResponse
import com.alvetec.domain.domain.model.author.AuthorsList
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter; the paging fields are read from snake_case keys.
 */
@JsonClass(generateAdapter = true)
data class AuthorsListResponse(
    override val items: List<AuthorResponse>,
    @Json(name = "current_page")
    override val currentPage: Int,
    @Json(name = "last_page")
    override val lastPage: Int,
    override val total: Int,
    override val count: Int,
) : BaseListResponse

fun AuthorsListResponse.toAuthorsList(): AuthorsList {
    // Converts each item with toAuthor, keeping the order.
    val list = items.map { it.toAuthor() }
    // The paging values pass through unchanged, in positional order.
    return AuthorsList(list, currentPage, lastPage, total, count)
}
