/*
 * Sends the comment into editCommentFlow; the call suspends while emitting.
 */
package com.alvetec.ui.fragment.redesign.post.details

import com.alvetec.domain.domain.model.comments.Comment

suspend fun RedesignPostDetailsVm.emitEditComment(comment: Comment) = editCommentFlow.emit(comment)
