/*
 * Chooses one of three startup routes from pending social registration and a stored access token.
 * For a token holder it runs five startup loads in parallel and keeps the authorized route only if
 * the current user loads; otherwise it logs out, emits a null author and falls back to the
 * unauthorized route, as any thrown error also does.
 */
package com.alvetec.startup

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.usecase.MainUseCase
import com.alvetec.domain.domain.usecase.interactions.InteractionsUseCase
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.managers.social.SocialLoginManager
import com.alvetec.domain.mtasks.MTaskService
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class StartupCoordinator(
    private val authRepository: AuthRepository,
    private val socialLoginManager: SocialLoginManager,
    val interactionsUseCase: InteractionsUseCase,
    val mainUseCase: MainUseCase,
    val profileUseCase: ProfileUseCase,
    private val settingsUseCase: SettingsUseCase,
    private val currentAuthorChannel: MutableSharedFlow<Author?>,
    val mTaskService: MTaskService,
) {

    companion object {
        const val FIRST_ACTION_COMPLETE_SOCIALS_REGISTER = "FIRST_ACTION_COMPLETE_SOCIALS_REGISTER"
        const val FIRST_ACTION_AUTHORIZED = "FIRST_ACTION_AUTHORIZED"
        const val FIRST_ACTION_AUTHORIZED_NOT = "FIRST_ACTION_AUTHORIZED_NOT"
    }

    suspend fun resolveFirstAction(): String = runCatching {
        val authData = authRepository.getAuthData()
        // A null auth record, a null token or a blank token all count as no token.
        val hasToken = authData?.accessToken?.isNotBlank() == true
        var firstAction = when {
            // Pending social registration is checked first, so a user who also holds a token still
            // gets FIRST_ACTION_COMPLETE_SOCIALS_REGISTER.
            socialLoginManager.hasNoCompletedRegistration() -> FIRST_ACTION_COMPLETE_SOCIALS_REGISTER
            hasToken -> FIRST_ACTION_AUTHORIZED
            else -> FIRST_ACTION_AUTHORIZED_NOT
        }
        if (firstAction == FIRST_ACTION_AUTHORIZED) {
            var currentAuthor: Author? = null
            // coroutineScope waits for all five tasks; a throw from check or
            // checkSendFirebaseToken is not caught here, cancels the others and reaches the outer
            // runCatching.
            coroutineScope {
                listOf(
                    async { interactionsUseCase.check("startup") },
                    async { currentAuthor = runCatching { mainUseCase.updateCurrentUser() }.getOrNull() },
                    async { mainUseCase.checkSendFirebaseToken() },
                    async { runCatching { profileUseCase.getPermittedAuthors(page = 1) } },
                    async { runCatching { mTaskService.updateData() } },
                ).awaitAll()
            }
            // Without a loaded current user the session is dropped.
            if (currentAuthor == null) {
                settingsUseCase.logoutAwait()
                currentAuthorChannel.emit(null)
                firstAction = FIRST_ACTION_AUTHORIZED_NOT
            }
        } else {
            // Runs for both the social-registration and the unauthorized route.
            settingsUseCase.logoutAwait()
        }
        firstAction
    }.getOrDefault(FIRST_ACTION_AUTHORIZED_NOT)
}
