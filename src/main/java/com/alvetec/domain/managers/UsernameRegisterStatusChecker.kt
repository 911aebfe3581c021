/*
 * Checks whether a typed username is free and publishes the outcome as a state flow.
 * validateUsername pushes text into a shared flow; a collector started in init debounces it and
 * passes the last value to checkUsername, which cancels any running check and launches a
 * repository call. The state moves Loading, then Validated or Error; failures go to one handler
 * that shows a red snackbar.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class UsernameRegisterStatusChecker(
    private val coroutineScope: CoroutineScope,
) : KoinComponent {

    private val authorRepo: RedesignAuthorRepo = get()

    private val errorNavigator: AppNavigator = get()
    private val errorResources: AppResources = get()

    /**
     * Handles exceptions escaping the launched checks; cancelling an older check is not routed
     * here, so it shows no snackbar. Codes 401 and 601 both show the login-required message and
     * open auth.
     */
    private val snackBarErrorHandler = CoroutineExceptionHandler { _, e ->
        e.printStackTrace()
        when (e) {
            is ApiException ->
                when (e.code) {
                    HttpURLConnection.HTTP_UNAUTHORIZED, 601 -> {
                        errorNavigator.showSnack(
                            errorResources.getString(R.string.error_login_required),
                            SnackBarType.RED
                        )
                        errorNavigator.toAuth()
                    }

                    else -> errorNavigator.showSnack(
                        e.msg,
                        SnackBarType.RED
                    )
                }

            else -> errorNavigator.showSnack(
                e.message ?: "Unknown error",
                SnackBarType.RED
            )
        }
    }


    // Определяем состояние логина
    private val _usernameState = MutableStateFlow<UsernameStatus>(UsernameStatus.Unknown)
    val usernameState: Flow<UsernameStatus> = _usernameState.asStateFlow()
    /**
     * Synchronous read of the latest state for callers that do not collect the flow.
     */
    val currentStatus: UsernameStatus
        get() = _usernameState.value

    // Храним ссылку на текущий корутиновый Job, который проверяет логин
    private var checkUsernameJob: Job? = null

    // Создаём SharedFlow для логинов
    private val usernameFlow = MutableSharedFlow<String>()

    /**
     * Only emits; the check itself starts after 550 ms pass with no newer text.
     */
    fun validateUsername(newUsername: String) {
        coroutineScope.launch(snackBarErrorHandler) {
            usernameFlow.emit(newUsername)
        }
    }

    init {
        // Подписываемся на поток логинов с задержкой
        coroutineScope.launch {
            // Typing 'ann' then 'anna' within 550 ms passes only 'anna' to checkUsername.
            usernameFlow
                .debounce(550)
                .collectLatest { debouncedUsername ->
                    checkUsername(debouncedUsername)
                }
        }
    }

    // Метод проверки логина
    private fun checkUsername(username: String) {
        // Отменяем предыдущую проверку, если она ещё выполняется
        checkUsernameJob?.cancel()

        // The job is launched in the outer scope, not in the collector, so collectLatest cannot
        // cancel it; the explicit cancel above is what stops a stale check.
        checkUsernameJob = coroutineScope.launch (snackBarErrorHandler) {
            // Blank input skips the repository call.
            if (username.isBlank()) {
                _usernameState.emit(UsernameStatus.Unknown)
                return@launch
            }

            _usernameState.emit(UsernameStatus.Loading)

            // Проверяем логин через репозиторий; пустой ответ означает, что логин свободен
            val usernameError = authorRepo.checkUsernameFree(username)

            // После получения результата отправляем данные в Flow
            if (isActive) { // Проверяем, что корутина все еще активна
                // Any non-empty text from the repository is shown as the Error message.
                val result =
                    if (usernameError.isEmpty()) UsernameStatus.Validated else UsernameStatus.Error(
                        usernameError
                    )
                _usernameState.emit(result)
            }
        }
    }
}
