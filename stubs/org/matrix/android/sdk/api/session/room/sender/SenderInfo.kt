// Stand-in for the chat SDK (org.gallarel.android.sdk): not served here; only the members this app calls.
package org.gallarel.android.sdk.api.session.room.sender

data class SenderInfo(
    val userId: String,
    val displayName: String?,
    val avatarUrl: String?
)
