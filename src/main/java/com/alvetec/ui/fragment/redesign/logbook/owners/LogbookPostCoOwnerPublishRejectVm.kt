/*
 * Holds the post id and the latest typed reason, and on the confirm menu item sends the refusal
 * through the sub-owner repository, then shows a success snack and navigates back. If init was
 * never called, the tap does nothing.
 */
package com.alvetec.ui.fragment.redesign.logbook.owners

import androidx.lifecycle.viewModelScope

import com.alvetec.R
import com.alvetec.domain.domain.repository.logbook.LogbookSubOwnerRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType

import kotlinx.coroutines.launch

class LogbookPostCoOwnerPublishRejectVm(
    private val authorRepo: RedesignAuthorRepo,
    private val appNavigator: AppNavigator,
    private val logbookSybOwnerRepo: LogbookSubOwnerRepository
) : BaseMvvmViewModel(), ILogbookPostCoOwnerPublishRejectVm {

    /**
     * If currentValue is still null at confirm time, a fixed fallback reason is sent instead.
     */
    private var postId: Int? = null
    private var currentValue: String? = null

    override fun init(postId: Int) {
        this.postId = postId
    }

    override fun afterInputChanged(newInputText: String) {
        currentValue = newInputText
    }

    override fun onMenuItemClicked(itemId: Int) {
        super.onMenuItemClicked(itemId)
        when(itemId) {
            R.id.menu_confirm -> onInputConfirm()
        }
    }

    private fun onInputConfirm() {
        viewModelScope.launch(snackBarErrorHandler) {
            // The request is made only when a cached slug exists and a post id was set.
            authorRepo.getMyCachedSlug()?.let { mySlug ->
                postId?.let {
                    // If declinePost throws, snackBarErrorHandler takes over, and the success
                    // snack and navigation are skipped.
                    isLoadingFlow().emit(true)
                    logbookSybOwnerRepo.declinePost(it, currentValue ?: "Android error")
                    isLoadingFlow().emit(false)
                    appNavigator.showSnack("The reason for the refusal to publish the post has been successfully sent", SnackBarType.GREEN)
                    // Back is called twice, so navigation returns two steps rather than one.
                    appNavigator.back()
                    appNavigator.back()
                }
            }
        }
    }

    }
