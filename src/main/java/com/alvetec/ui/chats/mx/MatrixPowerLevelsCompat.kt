/*
 * Wraps the Matrix SDK's room power-level lookups and turns roles and levels into permission
 * checks, sort weights and labels. The Role functions use exhaustive when expressions, so any new
 * Role value stops compilation until it is handled in each of them.
 */
package com.alvetec.ui.chats.mx

import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.powerlevels.Role
import org.matrix.android.sdk.api.session.room.powerlevels.RoomPowerLevels
import org.matrix.android.sdk.api.session.room.powerlevels.UserPowerLevel

fun Room.powerLevels(): RoomPowerLevels = stateService().getRoomPowerLevels()

fun RoomPowerLevels.roleOf(userId: String): Role = getSuggestedRole(userId)

fun RoomPowerLevels.powerLevelOf(userId: String): UserPowerLevel = getUserPowerLevel(userId)

fun Role.isOwnerOrHigher(): Boolean {
    return when (this) {
        Role.Creator, Role.SuperAdmin, Role.Admin -> true
        Role.Moderator, Role.User -> false
    }
}

fun Role.isModeratorOrHigher(): Boolean {
    return when (this) {
        Role.Creator, Role.SuperAdmin, Role.Admin, Role.Moderator -> true
        Role.User -> false
    }
}

fun UserPowerLevel.isModeratorOrHigher(): Boolean {
    return this >= UserPowerLevel.moderator
}

fun UserPowerLevel.isOwnerOrHigher(): Boolean {
    return this >= UserPowerLevel.admin
}

fun UserPowerLevel.sortWeight(): Int {
    return when (this) {
        // Infinite gets Int.MAX_VALUE, so it sorts above every numeric power level.
        UserPowerLevel.Infinite -> Int.MAX_VALUE
        is UserPowerLevel.Value -> value
    }
}

/**
 * The grouping matches isOwnerOrHigher, so Admin and above show as "Owner" and Moderator shows as
 * "Administrator". User gets an empty label.
 */
fun Role.displayLabel(): String {
    return when (this) {
        Role.Creator, Role.SuperAdmin, Role.Admin -> "Owner"
        Role.Moderator -> "Administrator"
        Role.User -> ""
    }
}
