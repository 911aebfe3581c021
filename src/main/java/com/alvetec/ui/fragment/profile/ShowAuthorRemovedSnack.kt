/*
 * Publishes the refreshed post on the event bus before showing a green confirmation snack about
 * the removed authorship.
 */
package com.alvetec.ui.fragment.profile

import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.navigation.SnackBarType

internal suspend fun PostActionsHandler.showAuthorRemovedSnack(refreshed: Post) {
    eventBusEmitter.onPostUpdated(refreshed)
    appNavigator.showSnack(
        "You have been removed as the author of the post",
        SnackBarType.GREEN
    )
}
