// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.presence

import org.matrix.android.sdk.api.session.presence.model.PresenceEnum
import org.matrix.android.sdk.api.session.presence.model.UserPresence
import org.matrix.android.sdk.internal.server.HomeServer
import org.matrix.android.sdk.internal.session.DefaultSession

class PresenceService internal constructor(private val session: DefaultSession) {

    suspend fun setMyPresence(presence: PresenceEnum, statusMsg: String? = null) {
        session.authorized { server.setPresence(myUserId, presence) }
    }

    suspend fun fetchPresence(userId: String): UserPresence =
        session.presenceOf(userId) ?: throw HomeServer.notFound("Unknown user")
}
