/*
 * Response pairing a model with its generations; Moshi generates its JSON adapter from the
 * annotation.
 */
package com.alvetec.domain.repositories.catalog

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CatalogModelObjResponse (
    val model: CatalogModelResponse,
    val generations: List<CatalogGenerationResponse>
)
