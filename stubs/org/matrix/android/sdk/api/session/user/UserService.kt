// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.user

import org.matrix.android.sdk.api.session.user.model.User
import org.matrix.android.sdk.internal.session.DefaultSession

class UserService internal constructor(private val session: DefaultSession) {

    fun getUser(userId: String): User? =
        session.server.account(userId)?.let { User(it.userId, it.displayName, it.avatarUrl) }

    suspend fun setDisplayName(userId: String, newDisplayName: String) {
        session.authorized { server.setDisplayName(userId, newDisplayName) }
    }

    /**
     * Events from ignored users are no longer delivered to this session.
     */
    suspend fun ignoreUserIds(userIds: List<String>) {
        session.authorized { server.setIgnored(myUserId, userIds, true) }
    }

    suspend fun unIgnoreUserIds(userIds: List<String>) {
        session.authorized { server.setIgnored(myUserId, userIds, false) }
    }

    fun getIgnoredUsers(): List<User> =
        session.server.account(session.myUserId)?.ignoredUserIds?.map { getUser(it) ?: User(it) }.orEmpty()
}
