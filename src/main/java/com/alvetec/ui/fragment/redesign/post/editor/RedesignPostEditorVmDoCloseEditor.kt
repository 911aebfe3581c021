/*
 * Finalizes the post repository first, then navigates back out of the editor.
 */
package com.alvetec.ui.fragment.redesign.post.editor

internal suspend fun RedesignPostEditorVm.doCloseEditor() {
    createPostRepo.finalize()
    appNavigator.back()
}
