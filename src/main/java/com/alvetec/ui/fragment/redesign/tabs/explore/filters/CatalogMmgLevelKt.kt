@file:JvmName("CatalogMmgLevelKt")

package com.alvetec.ui.fragment.redesign.tabs.explore.filters

/** The most specific level set in the filter: generation, then model, then make. */
fun CatalogFilterMakeModelGenData.activeMmgLevel(): CatalogMmgLevel? =
    when {
        // Order matters: a set generation wins even when model or make is also set.
        gen != null -> CatalogMmgLevel.GenerationLevel(gen)
        model != null -> CatalogMmgLevel.ModelLevel(model)
        make != null -> CatalogMmgLevel.MakeLevel(make)
        else -> null
    }

/**
 * Null for any state other than Selected.
 */
fun ExploreLogbookFilterState.selectedFilter(): CatalogFilterMakeModelGenData? =
    (this as? ExploreLogbookFilterState.Selected)?.filter
