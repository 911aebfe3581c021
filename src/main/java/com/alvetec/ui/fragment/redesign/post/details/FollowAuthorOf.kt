/*
 * Follows the given post's author through authorsUseCase.followPoster.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.posts.Post

suspend fun RedesignPostDetailsVm.followAuthorOf(post: Post) {
    authorsUseCase.followPoster(post.author)
}
