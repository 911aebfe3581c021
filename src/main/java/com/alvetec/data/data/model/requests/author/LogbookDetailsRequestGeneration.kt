/*
 * Holds a generation reference with a required name and an optional id and year.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogbookDetailsRequestGeneration(
    val id: Int?,
    val name: String,
    val year: Int?,
)
