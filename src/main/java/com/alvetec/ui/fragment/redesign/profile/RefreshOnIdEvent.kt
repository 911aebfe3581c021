/*
 * Refreshes the profile when an id event arrives; the Long value is ignored.
 */
package com.alvetec.ui.fragment.redesign.profile

internal fun ProfileRedesignViewModel.refreshOnIdEvent(eventValue: Long) {
    onRefresh()
}
