/*
 * Removes the current user's authorship from this one post, then shows the refreshed post and
 * broadcasts it as updated.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.navigation.SnackBarType

suspend fun RedesignPostDetailsVm.removeAuthorshipThisPostOnly(post: Post) {
    isLoadingFlow.emit(true)
    try {
        val refreshed = coOwnerAuthorshipRemovalUseCase.removeAuthorshipForThisPostOnly(post)
        updatePost(refreshed)
        eventBusEmitter.onPostUpdated(refreshed)
        appNavigator.showSnack("You have been removed as the author of the post", SnackBarType.GREEN)
    } finally {
        isLoadingFlow.emit(false)
    }
}
