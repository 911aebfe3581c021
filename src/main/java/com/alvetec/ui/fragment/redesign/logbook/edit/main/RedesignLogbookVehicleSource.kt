/*
 * Where a driven vehicle came from, with labels and server codes.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.main

enum class RedesignLogbookVehicleSource(val displayName: String, val serverValue: Int) {
    PRESS_FLEET("Press fleet", 0),
    OTHER("Other", 1)
}
