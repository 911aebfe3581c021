/*
 * Holds whether a vehicle filter is chosen and derives the label shown in the filter row.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters

sealed class ExploreLogbookFilterState {
    abstract val filterText: String?

    data object NotSelected : ExploreLogbookFilterState() {
        override val filterText: String = "Filter vehicles"
    }

    data class Selected(val filter: CatalogFilterMakeModelGenData) : ExploreLogbookFilterState() {
        /**
         * Without a make, the default label is used; otherwise the non-null names are joined with
         * spaces, so make A with no model and generation G gives "A G".
         */
        override val filterText: String?
            get() = if (filter.make == null) "Filter vehicles"
            else listOfNotNull(
                filter.make?.name,
                filter.model?.model?.name,
                filter.gen?.name,
            ).joinToString(" ")
    }
}
