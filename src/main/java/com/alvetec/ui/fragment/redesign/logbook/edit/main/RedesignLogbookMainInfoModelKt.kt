/*
 * Maps a logbook's ownership choices to string API values, with one shape for creating a logbook
 * and another for editing it.
 */
@file:JvmName("RedesignLogbookMainInfoModelKt")

package com.alvetec.ui.fragment.redesign.logbook.edit.main

fun RedesignLogbookMainInfoModel.createOwnershipApiFields(): LogbookOwnershipApiFields {
    return when (ownership) {
        // MY sends "0" plus the status value, or null if no status is set.
        RedesignLogbookOwnership.MY -> LogbookOwnershipApiFields(
            ownership.serverValue.toString(),
            ownershipStatus?.serverValue?.toString(),
            null
        )
        // I_DROVE sends no status, and a null vehicleSource defaults to OTHER, sending "1".
        RedesignLogbookOwnership.I_DROVE -> LogbookOwnershipApiFields(
            ownership.serverValue.toString(),
            null,
            (vehicleSource ?: RedesignLogbookVehicleSource.OTHER).serverValue.toString()
        )
    }
}

/**
 * Edit sends only the status, and only when ownership is MY.
 */
fun RedesignLogbookMainInfoModel.editOwnershipApiFields(): LogbookOwnershipApiFields {
    return LogbookOwnershipApiFields(
        null,
        if (ownership == RedesignLogbookOwnership.MY) ownershipStatus?.serverValue?.toString() else null,
        null
    )
}
