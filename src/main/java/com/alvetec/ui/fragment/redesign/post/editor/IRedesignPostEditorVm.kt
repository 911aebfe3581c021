/*
 * Declares the post editor view model: init takes an optional author, edit or repost slugs and a
 * short-video DTO, the flows expose poster, editor mode and scroll events, and the click handlers
 * receive user actions.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm
import com.alvetec.ui.fragment.redesign.ScreedItemState
import kotlinx.coroutines.flow.Flow

interface IRedesignPostEditorVm: IBaseGroupieWithActionVm {

    fun init(author: Author?,
             editPostSlug: String?,
             repostPostSlug: String?,
             shortVideoDto: VideoDto?
    )

    val posterState: Flow<ScreedItemState<RedesignEditorPoster>>
    /**
     * Emits one of the DefaultPost, Repost or ShortVideoPost variants.
     */
    val editorState: Flow<PostEditorState>
    val scrollToBottom: Flow<Long>

    fun onCloseEditorClick()
    fun onDraftClick()
    fun onSelectPosterClick()
    fun onAddTitleClick()
    fun onAddMediaImageClick()
    fun onAddMediaVideoClick()
    fun onResume()
}
