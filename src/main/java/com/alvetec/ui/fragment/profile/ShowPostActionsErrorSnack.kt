/*
 * Shows a red snack with the error's message, or the unknown-error string when the message is
 * null.
 */
package com.alvetec.ui.fragment.profile

import com.alvetec.R
import com.alvetec.ui.navigation.SnackBarType

suspend fun PostActionsHandler.showPostActionsErrorSnack(error: Throwable) {
    appNavigator.showSnack(
        error.message ?: appResources.getString(R.string.error_unknown_message),
        SnackBarType.RED
    )
}
