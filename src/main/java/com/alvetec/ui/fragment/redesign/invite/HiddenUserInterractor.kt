/*
 * Runs a hidden-user invite dialog as a small state machine. On creation it loads the user's
 * profile to find the days left before a password reset. It then exposes the dialog screen and a
 * loading flag as state flows that click handlers update. Errors are shown as a red snack, and
 * destroy() cancels all pending work.
 */
package com.alvetec.ui.fragment.redesign.invite

import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.usecase.IAuthUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class HiddenUserInterractor : KoinComponent {

    val dialogState = MutableStateFlow<HiddenUserDialogState>(HiddenUserDialogState.AccessToView(-1))
    val isLoadingState = MutableStateFlow(false)
    val appNavigator: AppNavigator = get()
    val authUseCase: IAuthUseCase = get()
    val authorRepo: RedesignAuthorRepo = get()
    /**
     * Holds the loaded days so onCancelClick can return to the access screen. It is -1 when the
     * profile is null or its details are not UserDetails.
     */
    var daysLeft = -1
    /**
     * A failed launch does not cancel the scope, so later clicks still run.
     */
    private val superJob = SupervisorJob()
    private val errorHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        appNavigator.showSnack(exception.message ?: "Unknown error", SnackBarType.RED)
        // The failed coroutine stopped before clearing the loading flag, so it is cleared here.
        ioScope.launch {
            isLoadingState.emit(false)
        }
    }

    internal val ioScope: CoroutineScope = CoroutineScope(Dispatchers.Main + superJob + errorHandler)

    init {
        ioScope.launch {
            isLoadingState.emit(true)
            val user = authorRepo.getMyFullProfile()
            daysLeft = (user?.details as? UserDetails)?.reset_password_after_days ?: -1
            isLoadingState.emit(false)
            dialogState.emit(HiddenUserDialogState.AccessToView(daysLeft))
        }
    }

    fun onBecomePartClick() {
        ioScope.launch {
            dialogState.emit(HiddenUserDialogState.NewAccountDetails)
        }
    }

    fun onRemindLaterClick() {
        ioScope.launch {
            dialogState.emit(HiddenUserDialogState.Close)
        }
    }

    fun onSaveClick(email: String, password: String) {
        ioScope.launch {
            isLoadingState.emit(true)
            // If this throws, loading is cleared by the handler and Congratulations is never
            // emitted.
            authUseCase.openHiddenUser(email, password)
            isLoadingState.emit(false)
            dialogState.emit(HiddenUserDialogState.Congratulations)
        }
    }

    fun onCancelClick() {
        ioScope.launch {
            dialogState.emit(HiddenUserDialogState.AccessToView(daysLeft))
        }
    }

    fun destroy() {
        ioScope.cancel("Dialog dismissed")
    }
}
