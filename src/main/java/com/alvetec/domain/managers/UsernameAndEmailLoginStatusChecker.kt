/*
 * Checks a username or email for login as the user types and exposes the result as a status flow.
 * validateUsername pushes the text into a shared flow. A collector started at construction waits
 * for a 550 ms pause, and then checkUsername launches a repository call that moves the status
 * through Loading to Validated or Error. A new check cancels the previous one. Failures in these
 * launched coroutines show as red snackbars.
 */
package com.alvetec.domain.managers

import com.google.android.material.textfield.TextInputLayout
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UsernameAndEmailLoginStatusChecker(
    private val coroutineScope: CoroutineScope
) : KoinComponent {

    /**
     * Holds the latest check so that the next one can cancel it before starting.
     */
    private var checkUsernameJob: Job? = null

    internal val authorRepo: RedesignAuthorRepo = get()
    internal val errorNavigator: AppNavigator = get()
    internal val errorResources: AppResources = get()

    /**
     * Runs only for coroutines launched with it. Code 601 or HTTP 401 shows a login-required snack
     * and navigates to auth, any other ApiException shows its msg, and anything else shows its
     * message or a fallback.
     */
    private val snackBarErrorHandler = CoroutineExceptionHandler { _, th ->
        th.printStackTrace()
        when (th) {
            is ApiException -> when (th.code) {
                601, HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    errorNavigator.showSnack(errorResources.getString(R.string.error_login_required), SnackBarType.RED)
                    errorNavigator.toAuth()
                }
                else -> errorNavigator.showSnack(th.msg, SnackBarType.RED)
            }
            else -> errorNavigator.showSnack(th.message ?: "Unknown error", SnackBarType.RED)
        }
    }

    internal val _usernameState = MutableStateFlow<UsernameEmailStatus>(UsernameEmailStatus.Unknown)
    val usernameState: Flow<UsernameEmailStatus> = _usernameState.asStateFlow()

    private val usernameFlow = MutableSharedFlow<String>()

    init {
        // Check only once typing has paused
        coroutineScope.launch {
            // Typing a, ab and abc less than 550 ms apart produces a single check, of abc.
            usernameFlow.debounce(550).collectLatest { username ->
                checkUsername(username)
            }
        }
    }

    fun validateUsername(newUsername: String) {
        coroutineScope.launch(snackBarErrorHandler) {
            usernameFlow.emit(newUsername)
        }
    }
    
    fun getCurrentStatus(): UsernameEmailStatus{
        return _usernameState.value
    }
    internal fun checkUsername(username: String) {
        // Cancelling first keeps a slower reply for older text from overwriting the status of
        // newer text.
        checkUsernameJob?.cancel()
        checkUsernameJob = coroutineScope.launch(snackBarErrorHandler) {
            if (username.isBlank()) {
                _usernameState.emit(UsernameEmailStatus.Unknown)
                return@launch
            }
            _usernameState.emit(UsernameEmailStatus.Loading)
            val error = authorRepo.checkUsernameEmailLogin(username)
            // Skips the emit if this job was cancelled while the repository call was running.
            if (isActive) {
                // An empty error string from the repository means the value passed.
                val result = if (error.isEmpty()) UsernameEmailStatus.Validated else UsernameEmailStatus.Error(error)
                _usernameState.emit(result)
            }
        }
    }
}

fun TextInputLayout.applyUsernameEmailStatus(usernameEmailStatus: UsernameEmailStatus) {
    setEndIconDrawable(when (usernameEmailStatus) {
        is UsernameEmailStatus.Error -> R.drawable.ic_pack_attention_bad_20
        UsernameEmailStatus.Loading -> R.drawable.ic_pack_circle_gray_20
        UsernameEmailStatus.Unknown -> R.color.transparent
        UsernameEmailStatus.Validated -> R.drawable.ic_pack_gallery_pick_20
    })
    // Only Error sets error text, and every other status clears it with null.
    error = when (usernameEmailStatus) {
        is UsernameEmailStatus.Error -> usernameEmailStatus.message
        UsernameEmailStatus.Loading -> null
        UsernameEmailStatus.Unknown -> null
        UsernameEmailStatus.Validated -> null
    }
}
