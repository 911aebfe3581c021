/*
 * Converts a handbook model entry into a catalog model object, converting the model and dropping
 * null generation entries while keeping the rest in order.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogModelObj
import com.alvetec.domain.repositories.catalog.toCatalogGeneration
import com.alvetec.domain.repositories.catalog.toCatalogModel

fun HandbookModelEntryResponse.toCatalogModelObj(): CatalogModelObj =
    CatalogModelObj(
        model = model.toCatalogModel(),
        generations = generations.mapNotNull { it?.toCatalogGeneration() },
    )
