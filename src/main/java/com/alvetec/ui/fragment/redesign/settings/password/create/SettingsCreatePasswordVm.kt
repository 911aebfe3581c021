/*
 * Stores an optional navigation result code and, when the password is submitted, creates it
 * through the repository. On success it sends the result back, shows a green snack and navigates
 * back. If the repository call throws, snackBarErrorHandler handles the failure, and the result,
 * snack and back navigation are skipped. The title is emitted once, at construction.
 */
package com.alvetec.ui.fragment.redesign.settings.password.create

import androidx.lifecycle.viewModelScope
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.launch

class SettingsCreatePasswordVm(
    private val authorRepo: RedesignAuthorRepo,
    private val appNavigator: AppNavigator,
) : BaseMvvmViewModel(), ISettingsCreatePasswordVm {

    private var resultCode: String? = null

    init {
        viewModelScope.launch {
            titleFlow.emit("Password change")
        }
    }

    override fun init(resultCode: String) {
        // A blank code is ignored and leaves any earlier value in place.
        if (resultCode.isNullOrBlank().not()) {
            this.resultCode = resultCode
        }
    }

    override fun changePassword(newPassword: String) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            authorRepo.passwordCreate(newPassword)
            resultCode?.let {
                // The current time in milliseconds is sent as the result value.
                appNavigator.sendResult(it, System.currentTimeMillis())
            }
            appNavigator.showSnack("New password saved", SnackBarType.GREEN)
            onBackClick()
        }
    }
}
