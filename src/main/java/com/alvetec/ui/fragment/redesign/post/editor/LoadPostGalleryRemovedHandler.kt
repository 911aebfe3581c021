/*
 * Function value that hands a gallery block whose items were all removed to the view model's
 * onGalleryAllItemsRemoved.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import com.alvetec.ui.adapter.redesign.post.editor.blocks.gallery.EditorBlockGalleryImages

internal class LoadPostGalleryRemovedHandler(
    private val vm: RedesignPostEditorVm,
) : (EditorBlockGalleryImages) -> Unit {

    override fun invoke(p1: EditorBlockGalleryImages) {
        vm.onGalleryAllItemsRemoved(p1)
    }

}
