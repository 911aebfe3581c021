// Stand-in for the chat SDK (org.gallarel.android.sdk): not served here; only the members this app calls.
package org.gallarel.android.sdk.api.session.events

import org.gallarel.android.sdk.api.session.LiveEventListener
import org.gallarel.android.sdk.internal.session.DefaultSession

class EventStreamService internal constructor(private val session: DefaultSession) {
    fun addEventStreamListener(streamListener: LiveEventListener) {
        session.liveEventListeners += streamListener
    }

    fun removeEventStreamListener(streamListener: LiveEventListener) {
        session.liveEventListeners -= streamListener
    }
}
