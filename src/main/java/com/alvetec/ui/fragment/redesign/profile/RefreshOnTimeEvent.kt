/*
 * Refreshes the profile when a time event arrives; the Long value is ignored.
 */
package com.alvetec.ui.fragment.redesign.profile

internal fun ProfileRedesignViewModel.refreshOnTimeEvent(eventValue: Long) {
    onRefresh()
}
