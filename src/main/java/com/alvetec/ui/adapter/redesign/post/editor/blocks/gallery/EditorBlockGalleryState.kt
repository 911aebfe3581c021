/*
 * Lists four gallery states, from ONE up to FOUR_AND_MORE, with no behaviour.
 */
package com.alvetec.ui.adapter.redesign.post.editor.blocks.gallery

enum class EditorBlockGalleryState {
    ONE,
    TWO,
    THREE,
    FOUR_AND_MORE,
}
