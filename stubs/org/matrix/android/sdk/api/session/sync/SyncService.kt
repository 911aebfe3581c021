// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.sync

import org.matrix.android.sdk.internal.session.DefaultSession

class SyncService internal constructor(private val session: DefaultSession) {

    /**
     * Catches up with the homeserver; the listeners then get a SyncTreatment report.
     */
    fun startSync(fromForeground: Boolean) {
        session.sync(fromForeground)
    }

    fun stopSync() {
        session.isSyncing = false
    }
}
