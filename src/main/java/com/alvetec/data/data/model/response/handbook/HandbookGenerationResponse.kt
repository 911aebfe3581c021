/*
 * Holds one generation entry as read from JSON, where year may be null.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookGenerationResponse(
    val id: Int,
    val name: String,
    val year: Int?,
)
