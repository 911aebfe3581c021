/*
 * Pairs a required name with an optional, nullable slug.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LogbookDetailsRequestNameAndSlug(
    val name: String,
    val slug: String?,
)
