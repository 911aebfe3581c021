/*
 * Holds one page of explore content: a pagination button label, a filter and a list of author
 * entries. All three are required, since none has a default.
 */
package com.alvetec.data.data.model.response.explore

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.alvetec.data.data.model.response.handbook.HandbookFilterTypeResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExploreContentModelResponse(
    @Json(name = "pagination_button_label")
    val paginationButtonLabel: String,
    val filter: HandbookFilterTypeResponse,
    @Json(name = "data")
    val data: List<AuthorResponse>
)
