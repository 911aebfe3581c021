/*
 * Holds the receiver and logbook names for a transfer that was already sent.
 */
package com.alvetec.ui.fragment.redesign.logbook.transfer

data class TransferAlreadySentInfo(
    val receiverName: String,
    val logbookName: String,
)
