/*
 * Wraps a CreatePostAuthorState as the value that posterState emits.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import com.alvetec.domain.repositories.CreatePostAuthorState

data class RedesignEditorPoster(
    val authorState: CreatePostAuthorState
)
