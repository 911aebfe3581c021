/*
 * Reinitializes the post repository with the chosen author's slug, or null if there is none, and
 * reloads the post while the loading flag is on.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import com.alvetec.domain.domain.model.author.Author

internal suspend fun RedesignPostEditorVm.onInitPosterSelected(author: Author?) {
    isLoadingFlow().emit(true)
    createPostRepo.init(author?.slug)
    loadPost()
    isLoadingFlow().emit(false)
}
