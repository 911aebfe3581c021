/*
 * Removes the user's authorship from all of their posts in the given post's logbook, then reports
 * the outcome on the main thread.
 */
package com.alvetec.ui.fragment.profile

import android.util.Log
import com.alvetec.domain.domain.model.posts.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostActionsHandler.removeAllLogbookAuthorship(post: Post) {
    Log.d(
        "APP_TAG",
        "PostActionsHandler: onOnlyThisPost id=${post.id} slug=${post.slug} " +
                "subAuthor=${post.subAuthor}"
    )
    val result = coOwnerAuthorshipRemovalUseCase
        .removeAuthorshipForAllMyPostsInLogbook(
            post,
            false
        )
    // The snack and the event-bus broadcast are UI-facing, so they run on the main dispatcher.
    withContext(Dispatchers.Main) {
        showLogbookRemovedSnack(result)
    }
}
