// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session

import okhttp3.OkHttpClient
import org.matrix.android.sdk.api.auth.SessionParams
import org.matrix.android.sdk.api.failure.GlobalError
import org.matrix.android.sdk.api.session.content.ContentUrlResolver
import org.matrix.android.sdk.api.session.events.EventService
import org.matrix.android.sdk.api.session.events.EventStreamService
import org.matrix.android.sdk.api.session.presence.PresenceService
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.RoomService
import org.matrix.android.sdk.api.session.search.SearchService
import org.matrix.android.sdk.api.session.statistics.StatisticEvent
import org.matrix.android.sdk.api.session.sync.SyncService
import org.matrix.android.sdk.api.session.user.UserService

/**
 * A logged-in user's connection to the homeserver.
 */
interface Session {
    val sessionId: String
    val myUserId: String
    val sessionParams: SessionParams

    /**
     * An HTTP client that sends the session's access token with each request.
     */
    val authenticatedOkHttpClient: OkHttpClient

    fun open()
    fun close()

    /**
     * Invalidates the access token on the homeserver and closes the session.
     */
    suspend fun logOut()

    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    fun roomService(): RoomService
    fun syncService(): SyncService
    fun presenceService(): PresenceService
    fun searchService(): SearchService
    fun userService(): UserService
    fun eventService(): EventService
    fun eventStreamService(): EventStreamService
    fun contentUrlResolver(): ContentUrlResolver

    interface Listener {
        fun onSessionStarted(session: Session) = Unit
        fun onSessionStopped(session: Session) = Unit
        fun onClearCache(session: Session) = Unit
        fun onGlobalError(session: Session, globalError: GlobalError) = Unit
        fun onNewInvitedRoom(session: Session, roomId: String) = Unit
        fun onStatisticsEvent(session: Session, statisticEvent: StatisticEvent) = Unit
    }
}

fun Session.getRoom(roomId: String): Room? = roomService().getRoom(roomId)
