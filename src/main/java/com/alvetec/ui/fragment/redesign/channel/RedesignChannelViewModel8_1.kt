package com.alvetec.ui.fragment.redesign.channel

internal suspend fun RedesignChannelViewModel.onAuthorSlugEmitted(it: String) {
    if (it == authorState.value.first?.author?.slug) {
        appNavigator.back()
    }
}
