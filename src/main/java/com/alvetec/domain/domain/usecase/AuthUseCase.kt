/*
 * Handles sign-up, sign-in and account checks by calling the repositories and the public API, then
 * running the follow-up steps once credentials arrive. register leads to signIn, which gets
 * AuthData and passes it to saveAuthData. saveAuthData clears promo prefs, stores the data, loads
 * the current author, sends the Firebase token and notifies MxHolder, in that order. The
 * availability checks turn any error other than CancellationException into false, and rethrow
 * cancellation so it still reaches the caller.
 */
package com.alvetec.domain.domain.usecase

import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.model.requests.settings.ChangeEmailRequest
import com.alvetec.data.data.model.requests.settings.CheckUserNameRequest
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.auth.AuthData
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.repository.token.TokenRepository
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.logbookpromo.LogbookPromoPrefs
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.chats.mx.MxHolder
import java.net.URL
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class AuthUseCase(
    private val repository: AuthRepository,
    private val authorRepository: AuthorRepository,
    private val tokenRepository: TokenRepository,
    private val mainUseCase: MainUseCase,
    private val usersRepository: UsersRepository,
    private val eventBusEmitter: SingleEventBusEmitter,
    private val publicApi: FansPublicApiService,
    private val authorsRepo: RedesignAuthorRepo,
) : IAuthUseCase {

    suspend fun saveAuthData(authData: AuthData) {
        LogbookPromoPrefs.clearAll()
        // The data is stored before the author lookup and the token send, so both of those calls
        // run after the new credentials are saved.
        repository.saveAuthData(authData)
        authorRepository.getCurrentAuthor()
        tokenRepository.sendFirebaseToken()
        MxHolder.onNewUserDataSaved()
    }

    suspend fun recoveryPassword(email: String) {
        repository.recoverPasswordRequest(email)
    }

    suspend fun resetPassword(token: String, password: String): String {
        return repository.recoverPasswordReset(token, password)
    }

    override suspend fun register(
        promoCode: String,
        username: String,
        firstName: String,
        lastName: String,
        email: String,
        password: String,
    ) {
        repository.register(
            promoCode = promoCode,
            username = username,
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
        )
        // This runs only if register returned without throwing, so a newly registered account
        // starts with onboarding marked as not shown.
        mainUseCase.setOnboardingWasShown(false)
        // Signs in with the credentials just registered, so registration ends with auth data
        // saved, the same as a normal login.
        signIn(email, password)
    }

    suspend fun signIn(email: String, password: String) {
        val authData = repository.signIn(email = email, password = password)
        saveAuthData(authData)
    }

    // Returns the value of the "promocode" query parameter, if any
    override suspend fun getPromoCodeFromLink(link: String): String? {
        val url = URL(link)
        // The link must have a query string, because url.query is null otherwise and the !!
        // throws. The URL constructor throws on a link it cannot parse.
        val strings = url.query!!.split("&").map { it.split("=") }
        // For example, "a=1&promocode=XYZ" splits into [[a,1],[promocode,XYZ]] and gives "XYZ". A
        // bare "promocode" with no "=" gives null through getOrNull(1), and the first match wins
        // if the key appears twice.
        val promoCode = strings.firstOrNull { it[0] == "promocode" }?.getOrNull(1)
        delay(1000L)
        return promoCode
    }

    /**
     * A call that returns counts as free; any thrown error other than cancellation, not only a taken name, gives false.
     */
    override suspend fun isUserNameFree(username: String): Boolean = try {
        publicApi.checkUserName(CheckUserNameRequest(username))
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }

    /**
     * Any failure of checkPromo, not only a rejected code, gives false, and unlike isUserNameFree
     * nothing is printed.
     */
    override suspend fun isPromoValid(promoCode: String): Boolean = try {
        repository.checkPromo(promoCode)
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        false
    }

    override suspend fun isEmailFree(email: String): Boolean = try {
        publicApi.checkEmail(ChangeEmailRequest(email))
        true
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        false
    }

    override suspend fun openHiddenUser(email: String, password: String) {
        val openedUser = usersRepository.openHiddenUser(email, password)
        // A null profile throws IllegalStateException naming the opened slug, so the edit event is
        // sent only when a profile was found.
        val newUser = mainUseCase.getAuthorProfile()
            ?: error("No profile found for ${openedUser.slug}")
        eventBusEmitter.onUserEdited(openedUser.slug, newUser)
    }

    override suspend fun needToShowOnboarding(): Boolean = authorsRepo.needToShowOnboardingForCurrentUser()
}
