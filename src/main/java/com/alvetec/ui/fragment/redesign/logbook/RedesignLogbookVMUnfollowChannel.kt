/*
 * Unfollows the author through the repository and then rebuilds the profile action row with a
 * follow button first and a share button second. It then reloads the channel by the same slug, and
 * the loading flag is raised for the unfollow call and the row rebuild.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.profile.actions.ProfileActions
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType

internal suspend fun RedesignLogbookVM.unfollowChannelUpdate(author: Author) {
    isLoadingFlow.emit(true)
    authorRepo.unfollow(author.slug)

    val primaryActionButton = ProfileActionButtonData(
        buttonType = ProfileActionButtonDataType.WHITE,
        actionName = appResources.getString(R.string.profile_own_action_share),
        isEnabled = true,
        onAction = { appNavigator.share(author.url) }
    )
    val secondaryActionButton = ProfileActionButtonData(
        buttonType = ProfileActionButtonDataType.BLUE,
        actionName = appResources.getString(R.string.profile_channel_other_action_follow),
        isEnabled = true,
        onAction = { followChannel(author) }
    )
    // The row is cleared before the add, so only this one ProfileActions entry remains, and
    // tapping follow calls followChannel for the same author.
    profileActionsSection.clear()
    profileActionsSection.add(
        ProfileActions(
            action1 = secondaryActionButton,
            action2 = primaryActionButton,
            null
        )
    )
    isLoadingFlow.emit(false)
    // The reload starts only after the loading flag is back to false.
    loadChannel(author.slug)
}
