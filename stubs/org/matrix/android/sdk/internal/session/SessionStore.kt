// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.internal.session

import android.content.Context
import org.matrix.android.sdk.api.auth.Credentials

/**
 * The credentials of the last login, kept in the app's preferences.
 */
internal class SessionStore(context: Context) {
    private val preferences = context.getSharedPreferences("org.matrix.android.sdk.sessions", Context.MODE_PRIVATE)

    fun save(credentials: Credentials, homeServerUrl: String) {
        preferences.edit()
            .clear()
            .putString(KEY_HOME_SERVER_URL, homeServerUrl)
            .putString(KEY_USER_ID, credentials.userId)
            .putString(KEY_ACCESS_TOKEN, credentials.accessToken)
            .putString(KEY_HOME_SERVER, credentials.homeServer)
            .putString(KEY_DEVICE_ID, credentials.deviceId)
            .apply()
    }

    fun load(): Credentials? {
        val userId = preferences.getString(KEY_USER_ID, null) ?: return null
        val accessToken = preferences.getString(KEY_ACCESS_TOKEN, null) ?: return null
        return Credentials(userId, accessToken, preferences.getString(KEY_HOME_SERVER, null), preferences.getString(KEY_DEVICE_ID, null))
    }

    /**
     * The homeserver URL the login was made to.
     */
    fun loadHomeServerUrl(): String? = preferences.getString(KEY_HOME_SERVER_URL, null)

    /**
     * The server time of the last event the session received, where the next sync goes on from.
     */
    fun loadSyncSince(): Long? = preferences.getLong(KEY_SYNC_SINCE, -1L).takeIf { it >= 0 }

    fun saveSyncSince(since: Long) {
        preferences.edit().putLong(KEY_SYNC_SINCE, since).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_HOME_SERVER = "home_server"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_HOME_SERVER_URL = "home_server_url"
        const val KEY_SYNC_SINCE = "sync_since"
    }
}
