/*
 * Engine types for a logbook, each pairing a shown label with a server value; only EV's server
 * value is not its label in lowercase.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.additional

enum class RedesignLogbookEngineType(
    val displayName: String,
    val serverName: String,
) {
    GASOLINE(displayName = "Gasoline", serverName = "gasoline"),
    HYBRID(displayName = "Hybrid", serverName = "hybrid"),
    DIESEL(displayName = "Diesel", serverName = "diesel"),
    EV(displayName = "EV", serverName = "electric"),
    PHEV(displayName = "PHEV", serverName = "phev"),
    HYDROGEN(displayName = "Hydrogen", serverName = "hydrogen"),
}
