/*
 * Maps editor state to the title section's contents: short-video posts get no title, while default
 * posts and reposts follow their title state.
 */
package com.alvetec.ui.fragment.redesign.post.editor

internal class TitleSectionUpdater(private val vm: RedesignPostEditorVm) {

    fun update(state: PostEditorState) {
        when (state) {
            is PostEditorState.DefaultPost -> updateTitle(state.titleState)
            is PostEditorState.ShortVideoPost -> vm.titleSection.clear()
            is PostEditorState.Repost -> updateTitle(state.titleState)
        }
    }

    private fun updateTitle(titleState: DefaultPostTitleState) {
        when (titleState) {
            DefaultPostTitleState.Activated,
            DefaultPostTitleState.ActivatedAlways -> {
                // Activated and ActivatedAlways both leave only the view model's titleItem in the
                // section.
                vm.titleSection.replaceAll(listOf(vm.titleItem))
            }
            DefaultPostTitleState.Deactivated -> {
                vm.titleSection.clear()
            }
        }
    }

}
