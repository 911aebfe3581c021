/*
 * Removes the current user's authorship from all their posts in this post's logbook, with a
 * loading state around the call and a green snackbar once it succeeds.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.navigation.SnackBarType

suspend fun RedesignPostDetailsVm.removeAuthorshipAllPostsInLogbook(post: Post) {
    isLoadingFlow.emit(true)
    try {
        val result = coOwnerAuthorshipRemovalUseCase.removeAuthorshipForAllMyPostsInLogbook(post, true)
        // The result may carry no refreshed post; then the shown post stays as is and no update
        // event is sent, but the snackbar still appears.
        result.refreshedPost?.let {
            updatePost(it)
            eventBusEmitter.onPostUpdated(it)
        }
        appNavigator.showSnack("You have been removed as the author of all posts in this logbook", SnackBarType.GREEN)
    } finally {
        isLoadingFlow.emit(false)
    }
}
