/*
 * Reloads the own wallet balance from the store; the event value is unused.
 */
package com.alvetec.ui.fragment.redesign.profile

internal fun ProfileRedesignViewModel.updateWalletBalanceOnEvent(eventValue: Long) {
    updateMyWalletBalanceFromStore()
}
