package com.alvetec.ui.fragment.redesign.post.editor

/**
 * ShortVideoPost carries a symbol count instead of a title state.
 */
sealed interface PostEditorState {
    data class DefaultPost(val titleState: DefaultPostTitleState) : PostEditorState
    data class Repost(val titleState: DefaultPostTitleState) : PostEditorState
    data class ShortVideoPost(val symbolsLeft: Int) : PostEditorState
}
