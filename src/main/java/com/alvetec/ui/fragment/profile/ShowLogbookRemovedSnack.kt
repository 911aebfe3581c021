/*
 * Publishes the broadcast payload carried by the logbook removal result on the event bus, then
 * shows a green snack confirming removal from every post in that logbook.
 */
package com.alvetec.ui.fragment.profile

import com.alvetec.domain.domain.usecase.logbook.LogbookCoOwnerAuthorshipRemovalUseCase
import com.alvetec.ui.navigation.SnackBarType

internal suspend fun PostActionsHandler.showLogbookRemovedSnack(
    result: LogbookCoOwnerAuthorshipRemovalUseCase.RemoveAllAuthorshipResult
) {
    eventBusEmitter.onLogbookPostsRemovalAuthorship(result.broadcast)
    appNavigator.showSnack(
        "You have been removed as the author of all posts in this logbook",
        SnackBarType.GREEN
    )
}
