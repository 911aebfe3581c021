// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session

import org.matrix.android.sdk.api.session.crypto.MXCryptoError
import org.matrix.android.sdk.api.session.events.model.Event

/**
 * Hears every event the session receives, live or from pagination.
 */
interface LiveEventListener {
    fun onLiveEvent(roomId: String, event: Event)
    fun onPaginatedEvent(roomId: String, event: Event)
    fun onEventDecrypted(event: Event, clearEvent: Map<String, Any>)
    fun onEventDecryptionError(event: Event, cryptoError: MXCryptoError)
    fun onLiveToDeviceEvent(event: Event)
}
