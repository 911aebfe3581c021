/*
 * Moshi JSON shape of a handbook model: name, slug and type are required, while make and
 * generations may be null.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookModelResponse(
    val name: String,
    val slug: String,
    val make: HandbookMakeResponse?,
    val type: String,
    val generations: List<HandbookGenerationResponse>?,
)
