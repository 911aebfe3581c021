// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.statistics

/**
 * Reports about the session's work, sent to Session.Listener.onStatisticsEvent.
 */
sealed interface StatisticEvent {
    data class SyncTreatment(val durationMillis: Long, val afterPause: Boolean, val nbOfJoinedRooms: Int) : StatisticEvent
}
