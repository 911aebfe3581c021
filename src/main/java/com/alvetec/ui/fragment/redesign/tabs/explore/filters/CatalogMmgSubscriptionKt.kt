/*
 * Finds the make, model or generation a filter currently targets, reads its subscribed flag, and
 * returns a copy of the filter with that flag set. Each function goes through activeMmgLevel, so a
 * generation wins over a model and a model wins over a make. For a filter with a make and a model
 * but no generation, the model is the target.
 */
@file:JvmName("CatalogMmgSubscriptionKt")

package com.alvetec.ui.fragment.redesign.tabs.explore.filters

fun CatalogFilterMakeModelGenData.activeMmgTarget(): CatalogMmgTarget? =
    when (val level = activeMmgLevel()) {
        is CatalogMmgLevel.GenerationLevel -> CatalogMmgTarget.Generation(level.generation.id)
        is CatalogMmgLevel.ModelLevel -> CatalogMmgTarget.Model(level.model.model.id)
        is CatalogMmgLevel.MakeLevel -> CatalogMmgTarget.Make(level.make.id)
        null -> null
    }

val CatalogFilterMakeModelGenData.isActiveMmgSubscribed: Boolean
    get() = when (val level = activeMmgLevel()) {
        is CatalogMmgLevel.GenerationLevel -> level.generation.subscribed
        is CatalogMmgLevel.ModelLevel -> level.model.model.subscribed
        is CatalogMmgLevel.MakeLevel -> level.make.subscribed
        // A filter with no level chosen counts as not subscribed.
        null -> false
    }

/**
 * Only the active level's entity is replaced. With a generation set, the make and model keep their
 * previous subscribed values.
 */
fun CatalogFilterMakeModelGenData.withActiveMmgSubscribed(
    subscribed: Boolean,
): CatalogFilterMakeModelGenData = when (val level = activeMmgLevel()) {
    is CatalogMmgLevel.GenerationLevel -> copy(
        gen = level.generation.copy(subscribed = subscribed),
    )
    is CatalogMmgLevel.ModelLevel -> copy(
        model = level.model.copy(
            model = level.model.model.copy(subscribed = subscribed),
        ),
    )
    is CatalogMmgLevel.MakeLevel -> copy(
        make = level.make.copy(subscribed = subscribed),
    )
    // With nothing selected, the filter is returned unchanged.
    null -> this
}

/**
 * True for any Selected state that has a make, whatever its model or generation.
 */
fun ExploreLogbookFilterState.hasMakeInFilter(): Boolean =
    (this as? ExploreLogbookFilterState.Selected)?.filter?.make != null
