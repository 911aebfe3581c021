/*
 * Removes the comment by id under pSlug, then calls onRefresh.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.comments.Comment

suspend fun RedesignPostDetailsVm.deleteComment(comment: Comment, pSlug: String) {
    useCase.removeComment(comment.id, pSlug)
    onRefresh()
}
