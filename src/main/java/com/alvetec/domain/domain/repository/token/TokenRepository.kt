/*
 * Declares Firebase token save, send, sent-check and clear, plus language send; only saving isn't
 * suspending.
 */
package com.alvetec.domain.domain.repository.token

interface TokenRepository {
    fun saveFirebaseToken(token: String)
    suspend fun sendFirebaseToken()
    suspend fun isFirebaseTokenSended(): Boolean
    suspend fun clearFirebaseToken()
    suspend fun sendLanguage()
}
