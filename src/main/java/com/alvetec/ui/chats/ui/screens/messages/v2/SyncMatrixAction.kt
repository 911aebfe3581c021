/*
 * Starts a Matrix sync on the held session and does nothing when no session is held.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import com.alvetec.ui.chats.mx.MxHolder

internal class SyncMatrixAction {
    suspend operator fun invoke() {
        MxHolder.session?.syncService()?.startSync(false)
    }
}
