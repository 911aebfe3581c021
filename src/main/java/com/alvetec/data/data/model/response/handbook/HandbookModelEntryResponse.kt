package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogGenerationResponse
import com.alvetec.domain.repositories.catalog.CatalogMakeResponse
import com.alvetec.domain.repositories.catalog.CatalogModelResponse
import com.squareup.moshi.JsonClass

/**
 * Model entry with its make and generations
 */
@JsonClass(generateAdapter = true)
data class HandbookModelEntryResponse(
    val type: String? = null,
    val model: CatalogModelResponse,
    val make: CatalogMakeResponse? = null,
    val generations: List<CatalogGenerationResponse> = emptyList()
)
