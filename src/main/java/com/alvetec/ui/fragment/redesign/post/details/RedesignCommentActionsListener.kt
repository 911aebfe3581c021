/*
 * Callbacks a comment row raises for each of its user actions.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.comments.Comment

interface RedesignCommentActionsListener {

    /**
     * hadLike passes whether the comment was liked before this click.
     */
    fun onLikeClick(comment: Comment, hadLike: Boolean)

    fun onReplyClick(comment: Comment)

    fun onEditClick(comment: Comment)

    fun onDeleteClick(comment: Comment)

    fun onReportClick(comment: Comment)
}
