/*
 * Function value that forwards a YouTube block's edit click unchanged to the view model's
 * onEditYoutubeEditClick.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import com.alvetec.ui.adapter.redesign.post.editor.blocks.youtube.EditorBlockYoutubeItem

internal class LoadPostYoutubeEditHandler(
    private val vm: RedesignPostEditorVm
) : (EditorBlockYoutubeItem) -> Unit {
    override fun invoke(p1: EditorBlockYoutubeItem) {
        vm.onEditYoutubeEditClick(p1)
    }
}
