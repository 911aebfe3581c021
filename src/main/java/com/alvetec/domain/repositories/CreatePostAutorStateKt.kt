/*
 * Wraps an author for the editor: editing an existing post yields NotEditableAuthor, otherwise
 * EditableAuthor.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author

fun Author.toCreatePostAuthorState(isEditingPost: Boolean): CreatePostAuthorState =
    if (isEditingPost) CreatePostAuthorState.NotEditableAuthor(this)
    else CreatePostAuthorState.EditableAuthor(this)
