/*
 * Function value that hands a removed short-video gallery block to the view model's
 * onShortVideoRemoved, adding no logic of its own.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import com.alvetec.ui.adapter.redesign.post.editor.blocks.gallery.EditorBlockGalleryShortVideo

internal class LoadPostShortVideoRemovedHandler(
    private val vm: RedesignPostEditorVm,
) : (EditorBlockGalleryShortVideo) -> Unit {

    override fun invoke(p1: EditorBlockGalleryShortVideo) {
        vm.onShortVideoRemoved(p1)
    }

}
