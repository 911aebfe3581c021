// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.auth

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.matrix.android.sdk.api.session.Session
import org.matrix.android.sdk.internal.server.HomeServer
import org.matrix.android.sdk.internal.session.DefaultSession
import org.matrix.android.sdk.internal.session.SessionStore

/**
 * Logs in to a homeserver and keeps the last session's credentials so it can be restored.
 */
class AuthenticationService internal constructor(private val context: Context) {

    /**
     * Logs in with a login token issued for the user (m.login.token) and answers the new session,
     * not yet opened.
     */
    suspend fun loginWithToken(homeServerUrl: String, loginToken: String): Session = withContext(Dispatchers.IO) {
        val server = HomeServer.forUrl(homeServerUrl)
        val (userId, accessToken, deviceId) = server.loginWithToken(loginToken)
        val credentials = Credentials(userId, accessToken, server.httpUrl, deviceId)
        SessionStore(context).save(credentials, homeServerUrl)
        DefaultSession(context, server, credentials)
    }

    /**
     * The session of the last login that was not logged out, or null.
     */
    fun getLastAuthenticatedSession(): Session? {
        val store = SessionStore(context)
        val server = HomeServer.forUrl(store.loadHomeServerUrl() ?: return null)
        val credentials = store.load() ?: return null
        return DefaultSession(context, server, credentials.copy(homeServer = server.httpUrl))
    }
}
