/*
 * Handles the first page of a chat. Its groups are inserted into the adapter. More history is
 * requested when the page is short. The list then scrolls to the top and, when found-message args
 * are passed, on to that message. Fixed delays separate these steps.
 */
package com.alvetec.ui.chats.ui.screens.messages.v2

import android.util.Log
import com.alvetec.ui.chats.ui.screens.messages.FoundMessageArgs
import com.xwray.groupie.Group
import kotlinx.coroutines.delay

/**
 * Publishes a state and logs it, the same pair of steps that closes onHistoryLoaded.
 */
internal suspend fun ChatMessagesV2Vm.emitInitialSnapshotState(newState: ChatMessagesState) {
    chatStateFlow.emit(newState)
    Log.d("APP_REWORK", "ChatMessagesV2Vm: State updated to: $newState")
}

internal suspend fun ChatMessagesV2Vm.onInitialSnapshotLoaded(
    groups: List<Group>,
    hasMore: Boolean,
    messageCount: Int,
    foundMessageArgs: FoundMessageArgs?,
) {

    Log.d(
        "APP_REWORK",
        "ChatMessagesV2Vm: Emitting InsertNewMessages operation with ${groups.size} groups, hasMoreHistory=$hasMore",
    )
    adapterOperationsFlow.emit(
        AdapterOperation.InsertNewMessages(
            groups = groups,
            isSet = false,
            hasMoreHistory = hasMore,
        ),
    )

    // A short first page triggers loading of more history right away.
    if (hasMore && messageCount < 30) {
        Log.d(
            "APP_REWORK",
            "ChatMessagesV2Vm: Auto-loading history because messageCount=$messageCount < 20 and hasMoreHistory=true",
        )
        // Waits 500 ms before asking for the next page of history.
        delay(500)
        onNearHistoryEnd()
    }

    delay(200)
    Log.d("APP_REWORK", "ChatMessagesV2Vm: Emitting scrollToTop")
    // Emitting the current time gives each scroll request its own value.
    scrollToTop.emit(System.currentTimeMillis())

    if (foundMessageArgs == null) return

    // The scroll to the found message follows the scroll to top by 300 ms, so it decides where the
    // list ends up.
    delay(300)
    scrollToMessage(foundMessageArgs.eventId)
}
