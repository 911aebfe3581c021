/*
 * Refreshes the profile when a text event arrives; the text is ignored.
 */
package com.alvetec.ui.fragment.redesign.profile

internal fun ProfileRedesignViewModel.refreshOnTextEvent(eventValue: String) {
    onRefresh()
}
