/*
 * One named percentage row; Moshi rejects rows lacking either non-null field.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogStatRowResponse(
    val name: String,
    val percent: Int,
)
