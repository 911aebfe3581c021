// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.timeline

/**
 * initialSize is how many of the latest events a new timeline holds.
 */
data class TimelineSettings(
    val initialSize: Int,
    val buildReadReceipts: Boolean = true
)
