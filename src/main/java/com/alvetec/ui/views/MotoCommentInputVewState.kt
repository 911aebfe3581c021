/*
 * Loading state for the comment input: not yet initialised, or posting author resolved.
 */
package com.alvetec.ui.views

import com.alvetec.domain.domain.model.author.Author

sealed interface MotoCommentInputVewState {
    data object NotInit : MotoCommentInputVewState

    data class Success(val postAsAuthor: Author) : MotoCommentInputVewState
}
