/*
 * Triggers a refresh through onRefresh each time a tick arrives.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

private suspend fun RedesignHomeVm.onRefreshTick(tick: Long) {
    onRefresh()
}
