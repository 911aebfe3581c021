package com.alvetec.ui.fragment.redesign.channel

/**
 * The emitted string is ignored; any emission triggers a refresh.
 */
internal suspend fun RedesignChannelViewModel.onRefreshEmitted(it: String) {
    onRefresh()
}
