/*
 * Exposes account settings actions: reading the cached author, logging out, deleting the account,
 * and reading or writing the stored night mode. Every logout goes through SessionInvalidator.
 * logout() starts it on a background IO scope and returns at once, while logoutAwait() lets the
 * caller suspend until it finishes.
 */
package com.alvetec.domain.domain.usecase.settings

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.managers.LocalStorage
import com.alvetec.domain.session.SessionInvalidator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SettingsUseCase(
    private val usersRepository: UsersRepository,
    private val authorRepository: AuthorRepository,
    private val sessionInvalidator: SessionInvalidator,
    private val localStorage: LocalStorage,
) {

    /**
     * The SupervisorJob stops one failed logout from cancelling the scope, so later logout() calls
     * can still launch.
     */
    private val superJob = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + superJob)

    /**
     * Failures from the background logout are only printed here; the caller of logout() never sees
     * them.
     */
    private val handler =
        CoroutineExceptionHandler { _, throwable ->
            println("APP_TAG SettingsUseCase: handler throwable ${throwable.message} $throwable")
        }

    suspend fun getCurrentAuthor(): Author? = authorRepository.getCachedAuthor()

    fun logout() {
        // логаут запускается в фоновом ioScope, чтобы не блокировать интерфейс
        ioScope.launch(handler) {
            logoutAwait()
        }
    }

    /**
     * суспендная версия логаута через SessionInvalidator
     */

    suspend fun logoutAwait() {
        sessionInvalidator.invalidateUnrecoverableSession()
    }

    suspend fun deleteAccount() {
        // If the delete throws, logoutAwait is skipped and the exception reaches the caller, so
        // the session survives a failed deletion.
        usersRepository.deleteCurrentUser()
        logoutAwait()
    }

    var nightMode: Int
        get() = localStorage.darkMode
        set(newMode) {
            localStorage.darkMode = newMode
        }

}
