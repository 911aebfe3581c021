/*
 * Keeps the latest contact text and sends it as feedback tied to the signed-in author's account
 * email when the confirm menu item is clicked. The email comes from the full user info fetched
 * with the cached slug. On success a green snack is shown and the screen navigates back.
 */
package com.alvetec.ui.fragment.redesign.settings.contact

import androidx.lifecycle.viewModelScope

import com.alvetec.R
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.usecase.feedback.FeedbackUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType

import kotlinx.coroutines.launch

class RedesignContactUsVm(
    private val authorRepo: RedesignAuthorRepo,
    private val appNavigator: AppNavigator,
    private val useCase: FeedbackUseCase
) : BaseMvvmViewModel(), IRedesignContactUsVm {

    private var currentValue: String? = null

    override fun afterInputChanged(newInputText: String) {
        currentValue = newInputText
    }

    override fun onMenuItemClicked(itemId: Int) {
        super.onMenuItemClicked(itemId)

        if (itemId == R.id.menu_confirm) {
            onInputConfirm()
        }
    }

    private fun onInputConfirm() {
        viewModelScope.launch(snackBarErrorHandler) {
            // Without a cached slug the coroutine stops before loading is switched on, so nothing
            // is sent or shown.
            val slug = authorRepo.getMyCachedSlug() ?: return@launch
            isLoadingFlow.emit(true)
            val userInfo = authorRepo.getFullUserInfoBySlug(slug)
            // Details of any other type, or a null email, leave email null, so the feedback is
            // skipped.
            val email = (userInfo.details as? UserDetails)?.email
            if (email != null) {
                // If confirm arrives before any edit, the fixed fallback text is sent instead.
                useCase.sendFeedback(currentValue ?: "Android error", email)
            }
            // Loading is turned off on both the sent and skipped paths before the early return
            // below.
            isLoadingFlow.emit(false)
            if (email == null) return@launch
            // This runs only when an email was found and the feedback was sent.
            appNavigator.showSnack(
                "The letter has been sent successfully. You will receive a response to the email specified in your account",
                SnackBarType.GREEN
            )
            appNavigator.back()
        }
    }
}
