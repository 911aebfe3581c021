/*
 * Drops the user's authorship of just this post, then hands the refreshed post to the confirmation
 * step on the main thread.
 */
package com.alvetec.ui.fragment.profile

import android.util.Log
import com.alvetec.domain.domain.model.posts.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostActionsHandler.removeOnlyThisPostAuthorship(post: Post) {
    Log.d(
        "APP_TAG",
        "PostActionsHandler: onOnlyThisPost id=${post.id} slug=${post.slug} " +
                "subAuthor=${post.subAuthor}"
    )
    // The post returned by the use case, not the input, is what listeners receive.
    val refreshed = coOwnerAuthorshipRemovalUseCase.removeAuthorshipForThisPostOnly(post)
    withContext(Dispatchers.Main) {
        showAuthorRemovedSnack(refreshed)
    }
}
