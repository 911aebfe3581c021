/*
 * Drives the short-post preview screen: at construction it copies the repository's pending post
 * data into postDataFlow, and on accept it publishes the post, finalizes the repository and passes
 * the published post to the navigator to close creation.
 */
package com.alvetec.ui.fragment.redesign.shorts.preview

import androidx.lifecycle.viewModelScope
import com.alvetec.domain.models.post.CreatePostData
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class ShortPreviewViewModel(
    private val appNavigator: AppNavigator,
    private val createPostRepo: CreatePostRepo,
) : BaseMvvmViewModel(), IShortPreviewViewModel {
    override val postDataFlow: MutableStateFlow<CreatePostData?> = MutableStateFlow(null)

    init {
        loadPostData()
    }

    private fun loadPostData() {
        viewModelScope.launch(backErrorHandler) {
            postDataFlow.emit(createPostRepo.postData)
        }
    }

    override fun onAcceptClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)

            // If publish throws, the snackbar error handler takes over, so finalize and navigation
            // are skipped.
            val publishedPost = createPostRepo.publish()
            createPostRepo.finalize()

            appNavigator.closeShortPostCreation(publishedPost)
        }
    }
}
