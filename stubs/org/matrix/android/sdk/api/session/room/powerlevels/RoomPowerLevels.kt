// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.powerlevels

import org.matrix.android.sdk.api.session.room.model.PowerLevelsContent

/**
 * Answers questions about a room's m.room.power_levels content.
 */
class RoomPowerLevels(val powerLevelsContent: PowerLevelsContent?) {

    fun getUserPowerLevel(userId: String): UserPowerLevel =
        UserPowerLevel.Value(powerLevelsContent?.users?.get(userId) ?: powerLevelsContent?.usersDefault ?: 0)

    fun getSuggestedRole(userId: String): Role = Role.fromPowerLevel(getUserPowerLevel(userId))

    /**
     * The level needed to send an event of the type, by the Matrix defaults (state 50, others 0).
     */
    fun minimumPowerLevelForSending(eventType: String, isState: Boolean): Int =
        powerLevelsContent?.events?.get(eventType)
            ?: if (isState) powerLevelsContent?.stateDefault ?: 50 else powerLevelsContent?.eventsDefault ?: 0

    val invite: Int get() = powerLevelsContent?.invite ?: 0
    val kick: Int get() = powerLevelsContent?.kick ?: 50
    val redact: Int get() = powerLevelsContent?.redact ?: 50

    fun levelOf(userId: String): Int = (getUserPowerLevel(userId) as UserPowerLevel.Value).value
}
