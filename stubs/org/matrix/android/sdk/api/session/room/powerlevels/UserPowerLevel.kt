// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.powerlevels

/**
 * A user's power level in a room. Infinite ranks above every number.
 */
sealed class UserPowerLevel : Comparable<UserPowerLevel> {
    object Infinite : UserPowerLevel()
    data class Value(val value: Int) : UserPowerLevel()

    override fun compareTo(other: UserPowerLevel): Int = when {
        this is Value && other is Value -> value.compareTo(other.value)
        this is Infinite && other is Infinite -> 0
        this is Infinite -> 1
        else -> -1
    }

    companion object {
        @JvmField val User = Value(0)
        @JvmField val Moderator = Value(50)
        @JvmField val Admin = Value(100)
        val moderator get() = Moderator
        val admin get() = Admin
    }
}
