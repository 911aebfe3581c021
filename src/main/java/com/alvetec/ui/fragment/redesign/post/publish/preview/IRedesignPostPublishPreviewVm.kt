/*
 * Defines the contract for the post preview screen's view model: a poster flow, plus init, edit
 * and publish actions.
 */
package com.alvetec.ui.fragment.redesign.post.publish.preview

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm
import com.alvetec.ui.fragment.redesign.post.editor.RedesignEditorPoster
import kotlinx.coroutines.flow.Flow

interface IRedesignPostPublishPreviewVm : IBaseGroupieWithActionVm {
    val posterState: Flow<RedesignEditorPoster?>
    fun init()
    fun onEditClick()

    fun onPublishClick()
}
