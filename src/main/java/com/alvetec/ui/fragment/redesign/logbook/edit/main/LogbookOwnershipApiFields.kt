/*
 * Carries ownership, vehicle status and source as nullable strings.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.main

data class LogbookOwnershipApiFields(
    val ownership: String?,
    val vehicleStatus: String?,
    val source: String?
)
