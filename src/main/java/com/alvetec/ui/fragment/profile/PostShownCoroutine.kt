/*
 * Tells postsUseCase that a post was shown, sending its id and the feed type it appeared in.
 */
package com.alvetec.ui.fragment.profile

import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostFeedType

suspend fun PostActionsHandler.postShownCoroutine(
    post: Post,
    postFeedType: PostFeedType,
) {
    postsUseCase.sendPostShown(
        post.id,
        postFeedType,
    )
}
