/*
 * Holds one named specification entry with its value and optional sort order.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogModificationSpecEntryResponse(
    val name: String,
    val sort: Int? = null,
    val value: String,
)
