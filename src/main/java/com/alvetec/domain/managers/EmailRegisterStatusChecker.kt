/*
 * Checks whether an email is free for registration as the user types, publishing Unknown, Loading,
 * Validated or Error through a state flow. Input goes into a shared flow, and a collector started
 * at construction debounces it and starts one server check at a time. Coroutine failures show red
 * snackbars.
 */
package com.alvetec.domain.managers

import com.alvetec.R
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class EmailRegisterStatusChecker(private val coroutineScope: CoroutineScope) : KoinComponent {

    private var checkEmailJob: Job? = null

    private val authorRepo: RedesignAuthorRepo = get()
    private val errorNavigator: AppNavigator = get()
    private val errorResources: AppResources = get()

    /**
     * Codes 401 and 601 show a login-required message and open auth; other API errors show their
     * own message.
     */
    private val snackBarErrorHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
        when (exception) {
            is ApiException -> {
                when (exception.code) {
                    HttpURLConnection.HTTP_UNAUTHORIZED, 601 -> {
                        errorNavigator.showSnack(
                            errorResources.getString(R.string.error_login_required),
                            SnackBarType.RED,
                        )
                        errorNavigator.toAuth()
                    }

                    else -> errorNavigator.showSnack(exception.msg, SnackBarType.RED)
                }
            }

            else -> {
                errorNavigator.showSnack(exception.message ?: "Unknown error", SnackBarType.RED)
            }
        }
    }

    private val _emailState = MutableStateFlow<EmailStatus>(EmailStatus.Unknown)
    val emailState: Flow<EmailStatus> = _emailState.asStateFlow()
    /**
     * It has no replay, so an email emitted before the collector subscribes is dropped.
     */
    private val emailFlow = MutableSharedFlow<String>()

    val currentStatus: EmailStatus
        get() = _emailState.value

    init {
        coroutineScope.launch {
            // Only the last email after 750 ms without input is checked; typing a, ab, abc quickly
            // checks only abc.
            emailFlow
                .debounce(750)
                .collectLatest { checkEmail(it) }
        }
    }

    fun validateEmail(newEmail: String) {
        coroutineScope.launch(snackBarErrorHandler) {
            emailFlow.emit(newEmail)
        }
    }

    private fun checkEmail(email: String) {
        // checkEmail returns at once, so collectLatest cannot stop an old request; this cancel
        // keeps one check in flight.
        checkEmailJob?.cancel()
        checkEmailJob = coroutineScope.launch(snackBarErrorHandler) {
            if (email.isBlank()) {
                _emailState.emit(EmailStatus.Unknown)
                return@launch
            }
            _emailState.emit(EmailStatus.Loading)
            val emailError = authorRepo.checkEmailFree(email)
            // This skips publishing if the job was cancelled during the call, so a stale answer
            // cannot overwrite newer state.
            if (isActive) {
                // A non-blank reply becomes Error with that text, and an empty reply means
                // Validated.
                _emailState.emit(emailError.takeIf(String::isNotBlank)?.let(EmailStatus::Error) ?: EmailStatus.Validated)
            }
        }
    }
}
