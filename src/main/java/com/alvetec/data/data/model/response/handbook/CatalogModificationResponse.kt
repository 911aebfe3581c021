package com.alvetec.data.data.model.response.handbook

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * id has no default, so a missing id fails parsing; each spec block may be absent.
 */
@JsonClass(generateAdapter = true)
data class CatalogModificationResponse(
    val id: Long,
    @Json(name = "preview_specs") val previewSpecs: CatalogModificationPreviewSpecsResponse? = null,
    @Json(name = "primary_specs") val primarySpecs: Map<String, CatalogModificationSpecEntryResponse>? = null,
    @Json(name = "grouped_specs") val groupedSpecs: Map<String, Map<String, CatalogModificationSpecEntryResponse>>? = null,
)
