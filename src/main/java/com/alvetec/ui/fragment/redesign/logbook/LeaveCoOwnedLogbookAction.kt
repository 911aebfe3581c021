package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.CoroutineScope

/**
 * Leaves the co-owned logbook, either deleting or keeping the user's posts,
 * then shows a confirmation snack and reloads the logbook.
 */
internal class LeaveCoOwnedLogbookAction(
    private val deletePosts: Boolean,
    private val viewModel: RedesignLogbookVM,
    private val subOwnerId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (deletePosts) {
            // Both branches end with the same snack and reload. Only the fate of the user's posts
            // differs.
            viewModel.subOwnerUseCase.leaveWithPosts(subOwnerId)
        } else {
            viewModel.subOwnerUseCase.leaveSavePosts(subOwnerId)
        }

        viewModel.appNavigator.showSnack(
            "You have successfully resigned from the co-ownership of the logbook",
            SnackBarType.GREEN
        )

        // Reload so the logbook no longer shows the co-ownership.
        viewModel.onRefresh()
    }
}
