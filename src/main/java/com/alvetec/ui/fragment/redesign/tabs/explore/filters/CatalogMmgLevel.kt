/*
 * Puts whichever catalog entity a filter points at behind one shape, so callers can read
 * statistics, info and subscribed without checking the level. Each subclass copies these values
 * from its entity when it is constructed. A level object must therefore be rebuilt after the
 * filter changes, and activeMmgLevel does this on every call. Only GenerationLevel also exposes
 * trims.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters

import com.alvetec.domain.repositories.catalog.CatalogGeneration
import com.alvetec.domain.repositories.catalog.CatalogInfo
import com.alvetec.domain.repositories.catalog.CatalogMake
import com.alvetec.domain.repositories.catalog.CatalogModelObj
import com.alvetec.domain.repositories.catalog.CatalogStatistics
import com.alvetec.domain.repositories.catalog.CatalogTrim

sealed class CatalogMmgLevel {

    abstract val statistics: CatalogStatistics?
    abstract val info: List<CatalogInfo>
    abstract val subscribed: Boolean

    data class MakeLevel(val make: CatalogMake) : CatalogMmgLevel() {
        override val statistics: CatalogStatistics? = make.statistics
        override val info: List<CatalogInfo> = make.info
        override val subscribed: Boolean = make.subscribed
    }

    data class ModelLevel(val model: CatalogModelObj) : CatalogMmgLevel() {
        /**
         * The model level reads through the wrapper's inner model object.
         */
        override val statistics: CatalogStatistics? = model.model.statistics
        override val info: List<CatalogInfo> = model.model.info
        override val subscribed: Boolean = model.model.subscribed
    }

    data class GenerationLevel(val generation: CatalogGeneration) : CatalogMmgLevel() {
        override val statistics: CatalogStatistics? = generation.statistics
        override val info: List<CatalogInfo> = generation.info
        override val subscribed: Boolean = generation.subscribed
        val trims: List<CatalogTrim> = generation.trims
    }
}
