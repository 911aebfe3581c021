/*
 * Wraps the list of handbook categories returned under the items key.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookCategoriesListResponse(
    val items: List<HandbookCategoryResponse>,
)
