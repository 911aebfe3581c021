/*
 * Turns Matrix presence data into last-active times and short relative labels. Direct chats read
 * the presence already held in the room summary, while any other user needs a suspending fetch
 * from the presence service. Both paths turn the lastActiveAgo millisecond offset into a
 * LocalDateTime by subtracting it from the current clock. The companion functions work without an
 * instance and all end in timeAgo, which picks the largest time unit that fits.
 */
package com.alvetec.ui.chats.mx

import org.joda.time.Duration
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.matrix.android.sdk.api.session.Session
import org.matrix.android.sdk.api.session.getRoom
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

class PresenceHelper(
    private val session: Session
) {

    /**
     * Returns null for an unknown room, a room that is not direct, or a summary with no
     * lastActiveAgo.
     */
    fun getLastActiveDateForDirectChat(roomId: String): LocalDateTime? {

        val room = session.getRoom(roomId)
        val roomSummary = room?.roomSummary()
        if (roomSummary == null || !roomSummary.isDirect) {
            return null
        }

        val userPresence = roomSummary.directUserPresence
        val lastActiveAgo = userPresence?.lastActiveAgo
        if (lastActiveAgo != null) {
            return lastActiveAgoToLocalDateTime(lastActiveAgo)
        }

        return null
    }

    suspend fun getLastActiveDateForUser(userId: String): LocalDateTime? {
        try {
            val userPresence = session.presenceService().fetchPresence(userId)
            val lastActiveAgo = userPresence.lastActiveAgo
            if (lastActiveAgo != null) {
                return lastActiveAgoToLocalDateTime(lastActiveAgo)
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops. Any other failure is
            // printed and gives null.
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace()
            return null
        }

        return null
    }

    companion object {

        // Null when the elapsed time is negative
        fun lastActiveAgoToLocalDateTime(lastActiveAgo: Long): LocalDateTime? {

            if (lastActiveAgo < 0) return null

            val nowMs = System.currentTimeMillis()
            // For example, with now at 1,000,000 ms and lastActiveAgo at 60,000, the result is
            // 940,000.
            val lastActiveTimeMs = nowMs - lastActiveAgo
            return timestampMsToLocalDateTime(lastActiveTimeMs)
        }

        fun timestampMsToLocalDateTime(timestampMs: Long): LocalDateTime? {
            // Joda reads the epoch milliseconds in the default time zone, so this never returns
            // null.
            return LocalDateTime(timestampMs)
        }

        // Short relative label such as "3d", "2w" or "1y", followed by the optional suffix
        fun timeAgo(lastSeen: LocalDateTime, isShowNow: Boolean = false, suffix: String? = null): String {

            val now = LocalDateTime.now()
            val period = Period.fieldDifference(lastSeen.toLocalDate(), now.toLocalDate())
            val duration = Duration(lastSeen.toDateTime().toInstant(), now.toDateTime().toInstant())

            val daysInYear = 365
            val daysInMonth = 30
            return when {
                // A lastSeen later than now gets the same label as a very recent one.
                lastSeen.isAfter(now) -> {
                    if (isShowNow) "now" else "recently"
                }
                // Thresholds and the year count use whole elapsed days, with years as days / 365.
                duration.toStandardDays().days > daysInYear -> {
                    "${abs(duration.toStandardDays().days / daysInYear)}y${suffix ?: ""}"
                }
                // Months cover 31 to 365 days. For example, 45 days gives 45 / 30, which is "1mo",
                // and exactly 365 days gives "12mo".
                duration.toStandardDays().days > daysInMonth -> {
                    "${duration.toStandardDays().days / daysInMonth}mo${suffix ?: ""}"
                }
                // Weeks cover 7 to 30 days. For example, 20 days gives "2w".
                duration.toStandardDays().days >= 7 -> {
                    "${duration.toStandardDays().days / 7}w${suffix ?: ""}"
                }
                duration.toStandardDays().days > 0 -> {
                    "${duration.toStandardDays().days}d${suffix ?: ""}"
                }
                // Below one day, whole hours are used. For example, 90 minutes gives "1h".
                duration.standardHours > 0 -> {
                    "${duration.standardHours}h${suffix ?: ""}"
                }
                duration.standardMinutes > 0 -> {
                    "${duration.standardMinutes}m${suffix ?: ""}"
                }
                // Below one minute, including zero, no suffix is added.
                duration.standardSeconds > 0 -> {
                    if (isShowNow) "now" else "recently"
                }
                else -> {
                    if (isShowNow) "now" else "recently"
                }
            }
        }

        /**
         * Sets isShowNow to true, so times under a minute read "now" and unit labels read like "3h
         * ago".
         */
        fun formatLastActiveDateTimeToString(lastActiveAgoLocalDateTime: LocalDateTime) = timeAgo(
            lastActiveAgoLocalDateTime,
            true,
            " ago"
        )

        fun lastActiveAgoToString(lastActiveAgo: Long): String {
            val localDateTime = lastActiveAgoToLocalDateTime(lastActiveAgo)
            // A negative offset gives null, so the result is an empty string.
            return localDateTime?.let { formatLastActiveDateTimeToString(it) } ?: ""
        }

        fun timestampMsToString(timestampMs: Long): String {
            val localDateTime = timestampMsToLocalDateTime(timestampMs)
            // Takes an absolute epoch timestamp rather than an offset from now.
            return localDateTime?.let { formatLastActiveDateTimeToString(it) } ?: ""
        }
    }
}
