package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.profile.actions.ProfileActions
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType

internal suspend fun RedesignChannelViewModel.followChannelSuspend(author: Author) {
    // Hidden users get a dialog instead; nothing is followed and loading never starts.
    if (authorRepo.isHiddenUsable()) {
        appNavigator.showHiddenUserDialog()
        return
    }
    isLoadingFlow.emit(true)
    authorRepo.follow(author.slug)
    val sqAction = ProfileActionButtonData(
        ProfileActionButtonDataType.WHITE,
        appResources.getString(R.string.profile_own_action_share),
        true
    ) {
        appNavigator.share(author.url)
    }
    val action = ProfileActionButtonData(
        ProfileActionButtonDataType.WHITE,
        appResources.getString(R.string.profile_channel_other_action_unfollow),
        true
    ) {
        unfollowChannel(author)
    }
    // Clearing first keeps exactly one row: unfollow button first, share second.
    profileActionsSection.clear()
    profileActionsSection.add(
        ProfileActions(
            action1 = action,
            action2 = sqAction,
            smallActionShare = null
        )
    )
    // Loading ends before the reload, so buttons show the new state first.
    isLoadingFlow.emit(false)
    loadChannel(author.slug)
}
