/*
 * One selectable filter type: a label, its value string and an optional default flag.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HandbookFilterTypeResponse(
    val label: String,
    val value: String,
    val default: Boolean?
)
