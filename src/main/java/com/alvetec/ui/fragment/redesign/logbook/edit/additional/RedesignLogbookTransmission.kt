/*
 * Transmission types pairing a shown label with a server value; only MT differs, mapping to
 * "manual".
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.additional

enum class RedesignLogbookTransmission(
    val displayName: String,
    val serverName: String,
) {
    AT(displayName = "AT", serverName = "at"),
    AMT(displayName = "AMT", serverName = "amt"),
    CVT(displayName = "CVT", serverName = "cvt"),
    MT(displayName = "MT", serverName = "manual"),
}
