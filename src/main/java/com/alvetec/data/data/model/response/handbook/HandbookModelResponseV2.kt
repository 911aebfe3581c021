/*
 * V2 JSON shape nesting name and slug under model; toV1 flattens it back to HandbookModelResponse.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookModelResponseV2(
    val model: HandbookModelResponseData,
    val make: HandbookMakeResponse?,
    val type: String,
    val generations: List<HandbookGenerationResponse>?,
)
