// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.model

enum class RoomHistoryVisibility(val value: String) {
    WORLD_READABLE("world_readable"),
    SHARED("shared"),
    INVITED("invited"),
    JOINED("joined")
}
