/*
 * Two singleton states, NotInit and Success, for exhaustive when checks.
 */
package com.alvetec.ui.views

sealed interface MotoChatInputVewState {

    data object NotInit : MotoChatInputVewState

    data object Success : MotoChatInputVewState
}
