/*
 * Refreshes the profile when a slug event arrives; the slug value is ignored.
 */
package com.alvetec.ui.fragment.redesign.profile

internal fun ProfileRedesignViewModel.refreshOnSlugEvent(eventValue: String) {
    onRefresh()
}
