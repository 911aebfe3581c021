/*
 * Unfollows a channel author, then rebuilds the profile actions with follow and share buttons,
 * between two loading-flow emissions.
 */
package com.alvetec.ui.fragment.redesign.profile

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.profile.actions.ProfileActions

suspend fun unfollowChannel(model: ProfileRedesignViewModel, author: Author) {
    model.isLoadingFlow().emit(true)
    model.authorRepo.unfollow(author.slug)
    val shareAction = ProfileActionButtonData(
        ProfileActionButtonDataType.WHITE,
        model.appResources.getString(R.string.profile_own_action_share),
        true,
        { model.appNavigator.share(author.url) }
    )
    // The follow button calls followChannel with the same author, reversing this unfollow.
    val followAction = ProfileActionButtonData(
        ProfileActionButtonDataType.BLUE,
        model.appResources.getString(R.string.profile_channel_other_action_follow),
        true,
        { model.followChannel(author) }
    )
    // Clearing first leaves exactly one ProfileActions entry: follow first, share second, third
    // slot null.
    model.profileActionsSection.clear()
    model.profileActionsSection.add(ProfileActions(followAction, shareAction, null))
    model.isLoadingFlow().emit(false)
}
