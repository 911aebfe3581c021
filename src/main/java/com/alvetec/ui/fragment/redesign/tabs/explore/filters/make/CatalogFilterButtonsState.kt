package com.alvetec.ui.fragment.redesign.tabs.explore.filters.make

/**
 * State of the bottom buttons of a catalog filter step: whether an entry of this step is chosen,
 * so the next step can be opened.
 */
sealed class CatalogFilterButtonsState {
    object NoSelected : CatalogFilterButtonsState()
    object Selected : CatalogFilterButtonsState()
}
