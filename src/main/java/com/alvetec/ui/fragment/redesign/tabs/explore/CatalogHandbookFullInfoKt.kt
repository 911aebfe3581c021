/*
 * Converts catalog entities into CatalogHandbookFullInfo, the data behind the handbook tabs. The
 * filter-selection converter draws the about text from several levels, takes everything else from
 * the active level, and returns null when no tab would show. The per-entity converters map a
 * single entity and always return a value.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.domain.repositories.catalog.CatalogGeneration
import com.alvetec.domain.repositories.catalog.CatalogMake
import com.alvetec.domain.repositories.catalog.CatalogModel
import com.alvetec.domain.repositories.catalog.CatalogModelObj
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogFilterMakeModelGenData
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.CatalogMmgLevel
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.activeMmgLevel

fun CatalogFilterMakeModelGenData.toHandbookFullInfo(): CatalogHandbookFullInfo? {
    // A selection with no make yields no handbook, even if it carries a model or generation.
    val makeData = make ?: return null
    // The most specific non-blank description wins: generation, then model, then make
    val about = listOfNotNull(
        gen?.about,
        model?.model?.about,
        makeData.about,
    ).firstOrNull { it.isNotBlank() }

    // Info and statistics come only from the active level, so they never mix levels the way the
    // about text does.
    val activeLevel = activeMmgLevel() ?: return null
    val statistics = activeLevel.statistics
    val info = activeLevel.info

    // Only a generation level carries trims; make and model levels get an empty list.
    val trims = when (activeLevel) {
        is CatalogMmgLevel.GenerationLevel -> activeLevel.trims
        else -> emptyList()
    }

    // The title follows the active level, not the source of the text: at generation level with a
    // blank generation about, the model text appears under "About generation".
    val aboutDialogTitle = when (activeLevel) {
        is CatalogMmgLevel.GenerationLevel -> "About generation"
        is CatalogMmgLevel.ModelLevel -> "About model"
        is CatalogMmgLevel.MakeLevel -> "About make"
    }

    // takeIf turns a result with no tabs into null, so callers treat it like no selection.
    return CatalogHandbookFullInfo(
        about = about,
        info = info,
        statistics = statistics,
        trims = trims,
        aboutDialogTitle = aboutDialogTitle
    ).takeIf { it.hasAnyTab() }
}

fun CatalogMake.toHandbookFullInfo(): CatalogHandbookFullInfo =
    CatalogHandbookFullInfo(
        about = about,
        info = info,
        statistics = statistics,
        aboutDialogTitle = "About make"
    )

fun CatalogModel.toHandbookFullInfo(): CatalogHandbookFullInfo =
    CatalogHandbookFullInfo(
        about = about,
        info = info,
        statistics = statistics,
        aboutDialogTitle = "About model"
    )

/**
 * Delegates to the wrapped model, so its title reads "About model".
 */
fun CatalogModelObj.toHandbookFullInfo(): CatalogHandbookFullInfo =
    model.toHandbookFullInfo()

fun CatalogGeneration.toHandbookFullInfo(): CatalogHandbookFullInfo =
    CatalogHandbookFullInfo(
        about = about,
        info = info,
        statistics = statistics,
        trims = trims,
        aboutDialogTitle = "About generation"
    )
