/*
 * Moshi-mapped preview of a catalog modification: four optional text specs, with the drive type
 * read from the drive_type key.
 */
package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogModificationPreviewSpecsResponse(
    val power: String? = null,
    val engine: String? = null,
    @Json(name = "drive_type") val driveType: String? = null,
    val transmission: String? = null,
)
