/*
 * Chooses the share action in order: the hidden-user error snackbar first, then a plain URL share
 * when the original was deleted, otherwise the repost dialog.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.posts.Post

fun RedesignPostDetailsVm.shareClicked(post: Post, isHiddenLimitations: Boolean) {
    when {
        isHiddenLimitations -> appNavigator.showSnackHiddenUserErrorSnack()
        post.originalDeleted -> appNavigator.share(post.url)
        else -> appNavigator.openPostRepostDialog(post)
    }
}
