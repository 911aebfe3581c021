/*
 * Holds one make as read from JSON, where models may be null.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookMakeResponse(
    val name: String,
    val slug: String,
    val models: List<HandbookModelResponse>?,
)
