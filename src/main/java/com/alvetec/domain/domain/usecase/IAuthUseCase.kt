/*
 * Lists the auth operations that callers reach through this interface, which AuthUseCase
 * implements; signIn, saveAuthData and the password reset calls exist only on the class.
 */
package com.alvetec.domain.domain.usecase

interface IAuthUseCase {
    suspend fun getPromoCodeFromLink(link: String): String?
    suspend fun isUserNameFree(username: String): Boolean
    suspend fun isPromoValid(promoCode: String): Boolean
    suspend fun isEmailFree(email: String): Boolean
    suspend fun openHiddenUser(email: String, password: String)
    suspend fun register(
        promoCode: String,
        username: String,
        firstName: String,
        lastName: String,
        email: String,
        password: String,
    )
    suspend fun needToShowOnboarding(): Boolean
}
