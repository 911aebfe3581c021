/*
 * Screen modes for password recovery; in INFO_SENT the fragment hides the action button and
 * divider.
 */
package com.alvetec.ui.fragment.redesign.auth.recover

enum class RecoverPasswordMode {
    EMAIL,
    INFO_SENT,
    PSW
}
