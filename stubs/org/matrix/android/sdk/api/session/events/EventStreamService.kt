// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.events

import org.matrix.android.sdk.api.session.LiveEventListener
import org.matrix.android.sdk.internal.session.DefaultSession

class EventStreamService internal constructor(private val session: DefaultSession) {
    fun addEventStreamListener(streamListener: LiveEventListener) {
        session.liveEventListeners += streamListener
    }

    fun removeEventStreamListener(streamListener: LiveEventListener) {
        session.liveEventListeners -= streamListener
    }
}
