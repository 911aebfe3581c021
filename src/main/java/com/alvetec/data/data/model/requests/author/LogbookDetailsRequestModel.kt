/*
 * Moshi-serialized request body: a type string plus make and model name-and-slug values.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogbookDetailsRequestModel(
    val type: String,
    val make: LogbookDetailsRequestNameAndSlug,
    val model: LogbookDetailsRequestNameAndSlug,
)
