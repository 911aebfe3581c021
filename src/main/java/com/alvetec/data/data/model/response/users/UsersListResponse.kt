/*
 * Holds one page of a user listing as read by Moshi: the AuthorResponse items plus page numbers
 * and counts, meeting the BaseListResponse contract through overrides.
 */
package com.alvetec.data.data.model.response.users

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.alvetec.data.data.model.response.base.BaseListResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UsersListResponse(
    override val items: List<AuthorResponse>,
    @Json(name = "current_page") override val currentPage: Int,
    @Json(name = "last_page") override val lastPage: Int,
    override val total: Int,
    override val count: Int
) : BaseListResponse
