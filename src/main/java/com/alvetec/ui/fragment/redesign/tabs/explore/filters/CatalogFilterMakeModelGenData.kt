/*
 * Holds the explore filter's logbook type plus an optional make, model and generation.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters

import com.alvetec.domain.repositories.catalog.CatalogGeneration
import com.alvetec.domain.repositories.catalog.CatalogMake
import com.alvetec.domain.repositories.catalog.CatalogModelObj

data class CatalogFilterMakeModelGenData(
    val type: CatalogLogbookType,
    val make: CatalogMake?,
    val model: CatalogModelObj?,
    val gen: CatalogGeneration?,
)
