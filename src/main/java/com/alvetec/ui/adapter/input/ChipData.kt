/*
 * Carries the title and checkable flag for the chip that displays a payload.
 */
package com.alvetec.ui.adapter.input

data class ChipData<P>(
    val payload: P,
    val title: String,
    val isCheckable: Boolean,
)
