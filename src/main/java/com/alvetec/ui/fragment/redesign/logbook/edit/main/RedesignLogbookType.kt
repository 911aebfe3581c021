/*
 * Vehicle categories a logbook can have, each with its display label.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.main

enum class RedesignLogbookType(val displayName: String) {
    CAR("Car"),
    MOTORCYCLE("Motorcycle"),
    RACING("Racing"),
    TRUCK_OR_PICKUP("Truck or pickup")
}
