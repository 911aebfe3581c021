package com.alvetec.ui.adapter.redesign.post.editor.blocks.gallery

/**
 * Counts above three, and zero or negative counts, all map to FOUR_AND_MORE.
 */
fun Int.sizeToEditorBlockGalleryState(): EditorBlockGalleryState = when(this){
    1 -> EditorBlockGalleryState.ONE
    2 -> EditorBlockGalleryState.TWO
    3 -> EditorBlockGalleryState.THREE
    else -> EditorBlockGalleryState.FOUR_AND_MORE
}
