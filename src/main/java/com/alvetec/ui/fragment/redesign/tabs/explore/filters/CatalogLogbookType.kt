/*
 * Pairs each logbook type with a display label and the string sent to the server.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.filters

enum class CatalogLogbookType(val displayName: String, val serverValue: String) {
    CAR("Car", "car"),
    MOTORCYCLE("Moto", "moto"),
    RACING("Racing", "racing"),
    TRUCK_OR_PICKUP("Truck", "truck");
}
