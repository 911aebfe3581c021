/*
 * Flips a comment's like on the server based on the state the caller passes in; no local state is
 * updated here.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.comments.Comment

suspend fun RedesignPostDetailsVm.toggleCommentLike(isCommentLiked: Boolean, comment: Comment) {
    if (isCommentLiked) {
        useCase.removeCommentLike(comment.id)
    } else {
        useCase.likeComment(comment.id)
    }
}
