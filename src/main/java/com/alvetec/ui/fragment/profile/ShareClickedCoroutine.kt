/*
 * Chooses a share action: hidden-limited users get an error snack, posts whose original was
 * deleted are shared by URL, and others open the repost dialog.
 */
package com.alvetec.ui.fragment.profile

import com.alvetec.domain.domain.model.posts.Post

suspend fun PostActionsHandler.shareClickedCoroutine(
    isHiddenLimitations: Boolean,
    post: Post,
) {
    if (isHiddenLimitations)
        appNavigator.showSnackHiddenUserErrorSnack()
    else if (post.originalDeleted)
        appNavigator.share(post.url)
    else
        appNavigator.openPostRepostDialog(post)
}
