// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.powerlevels

/**
 * The role a power level stands for.
 */
sealed class Role {
    object Creator : Role()
    object SuperAdmin : Role()
    object Admin : Role()
    object Moderator : Role()
    object User : Role()

    companion object {
        fun fromPowerLevel(powerLevel: UserPowerLevel): Role = when {
            powerLevel == UserPowerLevel.Infinite -> Creator
            powerLevel >= UserPowerLevel.Value(150) -> SuperAdmin
            powerLevel >= UserPowerLevel.admin -> Admin
            powerLevel >= UserPowerLevel.moderator -> Moderator
            else -> User
        }
    }
}
