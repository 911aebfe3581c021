// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.room.sender

data class SenderInfo(
    val userId: String,
    val displayName: String?,
    val avatarUrl: String?
)
