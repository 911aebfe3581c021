/*
 * Maps the network comment page to the domain CommentsList, converting each item with toComment
 * and keeping the item order.
 */
package com.alvetec.data.data.model.response.comments

import com.alvetec.domain.domain.model.comments.CommentsList

fun CommentsListResponse.toCommentsList(): CommentsList = CommentsList(
        items.map { it.toComment() },
        currentPage,
        lastPage,
        total,
        count
)
