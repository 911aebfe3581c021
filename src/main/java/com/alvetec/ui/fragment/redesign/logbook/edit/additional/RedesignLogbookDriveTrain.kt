/*
 * Three drive layouts; AWD_4WD shows a combined label but uses the server name "awd".
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.additional

enum class RedesignLogbookDriveTrain(val displayName: String, val serverName: String) {
    AWD_4WD("AWD/4WD", "awd"),
    FWD("FWD", "fwd"),
    RWD("RWD", "rwd"),
}
