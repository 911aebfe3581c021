/*
 * Session listener that logs each Matrix SDK session callback under APP_TAG and then passes it on
 * to the interface's default implementation. Its one extra behavior is in onStatisticsEvent, which
 * clears MxHolder.suppressIncomingSnacksUntilNextSync once a sync has been processed while the app
 * is in the foreground.
 */
package com.alvetec.ui.chats.mx

import android.util.Log
import com.alvetec.TheApp
import org.matrix.android.sdk.api.failure.GlobalError
import org.matrix.android.sdk.api.session.Session
import org.matrix.android.sdk.api.session.statistics.StatisticEvent

class MxSessionListener : Session.Listener {
    override fun onSessionStarted(session: Session) {
        Log.d("APP_TAG", "MxHolder: initSession  Session.Listener onSessionStarted")
        super.onSessionStarted(session)
    }

    override fun onSessionStopped(session: Session) {
        Log.d("APP_TAG", "MxHolder: initSession  Session.Listener onSessionStopped")
        super.onSessionStopped(session)
    }

    override fun onClearCache(session: Session) {
        Log.d("APP_TAG", "MxHolder: initSession  Session.Listener onClearCache")
        super.onClearCache(session)
    }

    override fun onGlobalError(session: Session, globalError: GlobalError) {
        Log.d("APP_TAG", "MxHolder: initSession  Session.Listener onGlobalError " + globalError)
        super.onGlobalError(session, globalError)
    }

    override fun onNewInvitedRoom(session: Session, roomId: String) {
        Log.d("APP_TAG", "MxHolder: initSession  Session.Listener onNewInvitedRoom roomId " + roomId)
        super.onNewInvitedRoom(session, roomId)
    }

    override fun onStatisticsEvent(session: Session, statisticEvent: StatisticEvent) {
        Log.d("APP_TAG", "MxHolder: initSession  Session.Listener onStatisticsEvent " + statisticEvent)
        // The flag stays set while the app is in the background and when other statistic events
        // arrive; only a SyncTreatment event seen in the foreground resets it to false.
        if (TheApp.isAppInForeground && statisticEvent is StatisticEvent.SyncTreatment) {
            MxHolder.suppressIncomingSnacksUntilNextSync = false
        }
        super.onStatisticsEvent(session, statisticEvent)
    }
}
