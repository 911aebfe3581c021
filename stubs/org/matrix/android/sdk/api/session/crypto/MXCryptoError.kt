// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.crypto

/**
 * A failure to decrypt an event.
 */
sealed class MXCryptoError : Throwable() {
    data class Base(val errorType: String, val technicalMessage: String) : MXCryptoError()
}
