/*
 * View model for changing the account email. Construction sets the screen title, init loads the
 * current email for a slug into currentEmailFlow, and changeEmail submits a new address through
 * the repository. Call init first so that resultCode is known. On success, changeEmail shows a
 * green snack, sends the new email under resultCode and navigates back.
 */
package com.alvetec.ui.fragment.redesign.settings.email

import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class RedesignSettingsChangeEmailVm(
    private val authorRepo: RedesignAuthorRepo,
    private val appNavigator: AppNavigator
) : BaseMvvmViewModel(), IRedesignSettingsChangeEmailVm {

    init {
        viewModelScope.launch {
            titleFlow.emit("Email change")
        }
    }

    override val currentEmailFlow = MutableStateFlow("")

    /**
     * Set by init; while it is null, changeEmail sends no result.
     */
    private var resultCode: String? = null

    override fun init(resultCode: String, slug: String) {
        this.resultCode = resultCode
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)
            // If details is not UserDetails or has no email, the shown email falls back to empty.
            val profDetails = authorRepo.getFullUserInfoBySlug(slug).details as? UserDetails
            currentEmailFlow.emit(profDetails?.email ?: "")
            isLoadingFlow.emit(false)
        }
    }

    override fun changeEmail(newEmail: String) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            // If this call throws, the steps after it are skipped and snackBarErrorHandler gets
            // the error.
            authorRepo.changeEmail(newEmail)
            isLoadingFlow.emit(false)

            appNavigator.showSnack("Changes saved", SnackBarType.GREEN)
            resultCode?.let { appNavigator.sendResult(it, newEmail) }
            onBackClick()
        }
    }
}
