package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.profile.actions.ProfileActions
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType

internal suspend fun RedesignChannelViewModel.unfollowChannelSuspend(author: Author) {
    // Unlike following, no hidden-user check runs here.
    isLoadingFlow.emit(true)
    authorRepo.unfollow(author.slug)
    val sqAction = ProfileActionButtonData(
        ProfileActionButtonDataType.WHITE,
        appResources.getString(R.string.profile_own_action_share),
        true
    ) {
        appNavigator.share(author.url)
    }
    // BLUE follow button calls followChannel, so the two functions swap the row back and forth.
    val action = ProfileActionButtonData(
        ProfileActionButtonDataType.BLUE,
        appResources.getString(R.string.profile_channel_other_action_follow),
        true
    ) {
        followChannel(author)
    }
    // Clearing first keeps exactly one row of actions.
    profileActionsSection.clear()
    profileActionsSection.add(
        ProfileActions(
            action1 = action,
            action2 = sqAction,
            smallActionShare = null
        )
    )
    isLoadingFlow.emit(false)
    loadChannel(author.slug)
}
