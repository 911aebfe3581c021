/*
 * Contract for the preview screen's view model: it emits nullable post data to render and accepts
 * the accept-button click.
 */
package com.alvetec.ui.fragment.redesign.shorts.preview

import com.alvetec.domain.models.post.CreatePostData
import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel
import kotlinx.coroutines.flow.Flow

interface IShortPreviewViewModel : IBaseMvvmViewModel {
    val postDataFlow: Flow<CreatePostData?>
    fun onAcceptClick()
}
