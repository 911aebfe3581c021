/*
 * View model that sets the screen title on creation and, on request, changes the password through
 * the author repository, then shows a green snackbar and navigates back.
 */
package com.alvetec.ui.fragment.redesign.settings.password

import androidx.lifecycle.viewModelScope

import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType

import kotlinx.coroutines.launch

class RedesignSettingsChangePasswordVm(
    private val authorRepo: RedesignAuthorRepo,
    private val appNavigator: AppNavigator
) : BaseMvvmViewModel(), IRedesignSettingsChangePasswordVm {

    init {
        viewModelScope.launch {
            // Emitted once per view-model instance, inside a coroutine because emit suspends.
            titleFlow.emit("Password change")
        }
    }

    override fun init() {

    }

    override fun changePassword(oldPassword: String, newPassword: String) {
        // If passwordChange throws, snackBarErrorHandler receives the exception and the success
        // snackbar and back navigation are skipped.
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            authorRepo.passwordChange(oldPassword, newPassword)
            appNavigator.showSnack("Changes saved", SnackBarType.GREEN)
            onBackClick()
        }
    }
}
