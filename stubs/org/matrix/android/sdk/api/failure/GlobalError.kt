// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.failure

/**
 * Errors that concern the whole session rather than one request.
 */
sealed class GlobalError {
    data class InvalidToken(val softLogout: Boolean) : GlobalError()
}
