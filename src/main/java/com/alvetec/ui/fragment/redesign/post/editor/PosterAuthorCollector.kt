/*
 * Turns the selected post author into editor state: it emits the poster section state first, then,
 * only for default posts, derives the title state. The editor state is read at call time, so
 * reposts and short-video posts keep their title state.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.repositories.CreatePostAuthorState
import com.alvetec.ui.fragment.redesign.ScreedItemState

internal class PosterAuthorCollector(
    private val vm: RedesignPostEditorVm,
) {

    suspend fun update(selectedPoster: CreatePostAuthorState) {
        // Until an author is chosen the poster section shows loading and the title state is left
        // as it is.
        if (selectedPoster is CreatePostAuthorState.NotSelected) {
            vm.posterState.emit(ScreedItemState.Loading)
        } else {
            vm.posterState.emit(ScreedItemState.Success(RedesignEditorPoster(selectedPoster)))
            // now when we know poster type, set title state
            val editorState = vm.editorState.value
            if (editorState is PostEditorState.DefaultPost) {
                // CHANNEL and USER show the title only if text is already typed; a title of three
                // spaces is blank and gives Deactivated.
                val newDefaultPostTitleState = when (selectedPoster.authorValue.type) {
                    PosterType.CHANNEL -> {
                        if (vm.titleItem.currentText.isBlank()) {
                            DefaultPostTitleState.Deactivated
                        } else {
                            DefaultPostTitleState.Activated
                        }
                    }
                    PosterType.USER -> {
                        if (vm.titleItem.currentText.isBlank()) {
                            DefaultPostTitleState.Deactivated
                        } else {
                            DefaultPostTitleState.Activated
                        }
                    }
                    // A LOGBOOK author gets ActivatedAlways whatever the title text.
                    PosterType.LOGBOOK -> DefaultPostTitleState.ActivatedAlways
                }
                vm.editorState.emit(PostEditorState.DefaultPost(newDefaultPostTitleState))
            }
        }
    }

}
