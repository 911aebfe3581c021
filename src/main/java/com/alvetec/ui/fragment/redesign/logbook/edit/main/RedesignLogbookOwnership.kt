/*
 * Ownership choices, each with a UI label and the integer code sent to the server.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.main

enum class RedesignLogbookOwnership(val displayName: String, val serverValue: Int) {
    MY("My vehicle", 0),
    I_DROVE("Vehicle I drove", 1)
}
