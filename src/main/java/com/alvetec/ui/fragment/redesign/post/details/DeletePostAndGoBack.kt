/*
 * Deletes the post by slug, then leaves the screen; if the delete throws, navigation is skipped.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.posts.Post

suspend fun RedesignPostDetailsVm.deletePostAndGoBack(post: Post) {
    useCase.deletePost(post.slug)
    appNavigator.back()
}
