package com.alvetec.ui.fragment.redesign.logbook.edit.main

/**
 * Each field is nullable on its own, so callers must handle any missing value.
 */
data class LogbookOwnershipApiFields(
    val vehicleStatus: String?,
    val ownership: String?,
    val source: String?
)
