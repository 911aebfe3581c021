/*
 * Turns a followed make, model or generation into filter data for opening the catalog, returning
 * null whenever a reference that its level needs is absent.
 */
@file:JvmName("CatalogMmgFollowItemKt")

package com.alvetec.domain.domain.model.author

import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogFilterMakeModelGenData
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogLogbookType
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogMmgTarget

/**
 * Данные для открытия фильтрованного каталога.
 */
fun CatalogMmgFollowItem.toExploreFilterData(): CatalogFilterMakeModelGenData? {
    val mk = make ?: return null
    // Matches vehicleType against each CatalogLogbookType server value, ignoring case; a null or
    // unmatched value falls back to CAR.
    val lt = vehicleType?.let { st ->
        CatalogLogbookType.entries.find { it.serverValue.equals(st, true) }
    } ?: CatalogLogbookType.CAR
    // Levels below the target stay null, so a Make target yields only the make, and a Model target
    // yields the make and model.
    return when (target) {
        is CatalogMmgTarget.Make ->
            CatalogFilterMakeModelGenData(lt, mk, null, null)
        is CatalogMmgTarget.Model -> {
            val m = model ?: return null
            CatalogFilterMakeModelGenData(lt, mk, m, null)
        }
        is CatalogMmgTarget.Generation -> {
            val m = model ?: return null
            val g = generation ?: return null
            CatalogFilterMakeModelGenData(lt, mk, m, g)
        }
    }
}
