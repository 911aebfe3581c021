/*
 * Ride status labels and server codes; CURRENT is 1 and FORMER 0, unlike ordinal order.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.main

enum class RedesignLogbookOwnershipStatus(val displayName: String, val serverValue: Int) {
    CURRENT("Current ride", 1),
    FORMER("Former ride", 0)
}
