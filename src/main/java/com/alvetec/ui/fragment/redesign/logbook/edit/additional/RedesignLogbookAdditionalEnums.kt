/*
 * Converts server strings into the additional-info enum values, each by searching its enum's
 * entries for a matching serverName.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.additional

// Each lookup matches the server name case-insensitively and yields null on no match or any failure.
fun String.toRedesignLogbookColor(): RedesignLogbookColor? = try {
    // values() builds a new array on each call, so every lookup is a linear scan over all entries.
    RedesignLogbookColor.values().firstOrNull { it.serverName.contentEquals(this, true) }
} catch (e: Throwable) {
    null
}

fun String.toRedesignLogbookTransmission(): RedesignLogbookTransmission? = try {
    RedesignLogbookTransmission.values().firstOrNull { it.serverName.contentEquals(this, true) }
} catch (e: Throwable) {
    null
}

fun String.toRedesignLogbookDriveTrain(): RedesignLogbookDriveTrain? = try {
    // For example, "AWD" matches AWD_4WD through its serverName "awd", but the display text
    // "AWD/4WD" matches nothing and gives null.
    RedesignLogbookDriveTrain.values().firstOrNull { it.serverName.contentEquals(this, true) }
} catch (e: Throwable) {
    null
}

fun String.toRedesignLogbookEngineType(): RedesignLogbookEngineType? = try {
    RedesignLogbookEngineType.values().firstOrNull { it.serverName.contentEquals(this, true) }
} catch (e: Throwable) {
    null
}
