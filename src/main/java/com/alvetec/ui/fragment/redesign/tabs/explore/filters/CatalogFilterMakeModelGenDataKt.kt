/*
 * Builds a screen title from the make, model and generation names, and returns null unless all
 * three are set.
 */
@file:JvmName("CatalogFilterMakeModelGenDataKt")

package com.alvetec.ui.fragment.redesign.tabs.explore.filters

/** Example: `Honda CR-V (RE1/RE2/RE7/RM1/RM3/RM4)` */
fun CatalogFilterMakeModelGenData.trimDetailScreenTitle(): String? {
    // Any missing level returns null at once, so a filter with only a make gets no title.
    val makeName = make?.name ?: return null
    val modelName = model?.model?.name ?: return null
    val genName = gen?.name ?: return null
    return "$makeName $modelName ($genName)"
}
