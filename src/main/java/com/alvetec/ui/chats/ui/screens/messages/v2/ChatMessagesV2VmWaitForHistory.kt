package com.alvetec.ui.chats.ui.screens.messages.v2

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Waits while history pagination is in progress, checking every 100 ms for at most
 * 80 checks. Stops early when the timeline has no more history or [scope] is no longer active.
 */
internal suspend fun ChatMessagesV2Vm.waitForHistory(scope: CoroutineScope) {
    var iterations = 0
    // The delay comes before each check, so once the loop is entered it waits at least 100 ms. The
    // limit is 80 × 100 ms, about 8 seconds.
    while (isLoadingHistory && scope.isActive && iterations < 80) {
        delay(100)
        iterations++
        val hasMoreHistory = timelineController.hasMoreHistory()
        // Logs once every ten checks, about once per second.
        if (iterations % 10 == 0) {
            Log.d("APP_REWORK", "ChatMessagesV2Vm: Waiting for pagination... count=$iterations, isLoadingHistory=$isLoadingHistory, hasMore=$hasMoreHistory")
        }
        if (!hasMoreHistory) {
            Log.d("APP_REWORK", "ChatMessagesV2Vm: No more history, breaking wait loop")
            break
        }
    }
}
