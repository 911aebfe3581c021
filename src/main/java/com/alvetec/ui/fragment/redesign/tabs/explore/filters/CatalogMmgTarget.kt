/*
 * Pairs a catalog id with the catalog level it belongs to; each subtype fixes its segment to one
 * of the constants below.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters

sealed class CatalogMmgTarget {
    abstract val id: Long
    /**
     * Set by the subtype itself, so callers only choose the id.
     */
    abstract val segment: String

    data class Make(override val id: Long) : CatalogMmgTarget() {
        override val segment = SEGMENT_MAKES
    }

    data class Model(override val id: Long) : CatalogMmgTarget() {
        override val segment = SEGMENT_MODELS
    }

    data class Generation(override val id: Long) : CatalogMmgTarget() {
        override val segment = SEGMENT_GENERATIONS
    }

    companion object {
        const val SEGMENT_MAKES = "makes"
        const val SEGMENT_MODELS = "models"
        const val SEGMENT_GENERATIONS = "generations"
    }
}
