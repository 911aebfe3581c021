package com.alvetec.ui.chats.ui.screens.messages.v2

import android.util.Log
import com.alvetec.ui.chats.mx.MxHolder

/**
 * Logs when user enters chat with roomId and whether a matrix access token is available
 */
internal class ChatEntryLogger(
    private val roomId: String
) {
    fun log() {
        try {
            val session = MxHolder.session
            // If reading the session credentials throws, the last logged-in token is tried
            // instead; "N/A" means neither source gave a token.
            val matrixAccessToken = if (session != null) {
                try {
                    session.sessionParams.credentials.accessToken
                } catch (e: Exception) {
                    MxHolder.lastLoginnedToken ?: "N/A"
                }
            } else {
                MxHolder.lastLoginnedToken ?: "N/A"
            }
            // The token itself is never written to the log
            val loggedToken = if (matrixAccessToken == "N/A") matrixAccessToken else "<redacted>"

            Log.d("APP_TAG", "ChatMessagesV2Vm: Entering chat - roomId=$roomId, matrixAccessToken=$loggedToken")
        } catch (e: Exception) {
            // Reached if a token lookup outside the inner try throws; the entry line is still
            // logged, marked as an error.
            Log.e("APP_TAG", "ChatMessagesV2Vm: Error getting matrix token: ${e.message}")
            e.printStackTrace()
            Log.d("APP_TAG", "ChatMessagesV2Vm: Entering chat - roomId=$roomId, matrixAccessToken=N/A (error)")
        }
    }
}
