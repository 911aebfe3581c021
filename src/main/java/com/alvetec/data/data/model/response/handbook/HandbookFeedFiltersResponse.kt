/*
 * Pairs the required list of filter types with an optional category list.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookFeedFiltersResponse(
    val types: List<HandbookFilterTypeResponse>,
    val categories: List<HandbookCategoryResponse>?
)
