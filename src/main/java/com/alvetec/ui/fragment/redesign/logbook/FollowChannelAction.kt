/*
 * Follows a channel author from the logbook screen, driving the view model's loading flow, its
 * profile action list and a channel reload in a fixed order.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.profile.actions.ProfileActions
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the channel and replaces the profile action buttons with
 * Unfollow and Share, then reloads the channel. Hidden users only get the
 * hidden-user dialog.
 */
internal class FollowChannelAction(
    private val viewModel: RedesignLogbookVM,
    private val author: Author,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // When isHiddenUsable returns true, nothing is followed and the loading flow is not
        // touched.
        if (viewModel.authorRepo.isHiddenUsable()) {
            viewModel.appNavigator.showHiddenUserDialog()
        } else {
            // Loading is set to true before the follow call and back to false only after the
            // button list is rebuilt.
            viewModel.isLoadingFlow().emit(true)
            viewModel.authorRepo.follow(author.slug)
            val dataShareButton = ProfileActionButtonData(
                ProfileActionButtonDataType.WHITE,
                viewModel.appResources.getString(R.string.profile_own_action_share), true,
            ) {
                viewModel.appNavigator.share(author.url)
            }
            // Despite its name, this button unfollows: its click calls unfollowChannel with the
            // same author.
            val dataFollowButton = ProfileActionButtonData(
                ProfileActionButtonDataType.WHITE,
                viewModel.appResources.getString(R.string.profile_channel_other_action_unfollow), true,
            ) {
                viewModel.unfollowChannel(author)
            }
            // Clearing first leaves the section with exactly one ProfileActions entry, holding
            // Unfollow, then Share, with the third slot null.
            viewModel.profileActionsSection.clear()
            viewModel.profileActionsSection.add(
                ProfileActions(
                    dataFollowButton,
                    dataShareButton,
                    null,
                )
            )
            viewModel.isLoadingFlow().emit(false)
            viewModel.loadChannel(author.slug)
        }
    }
}
