// Stand-in for the chat SDK (org.gallarel.android.sdk): not served here; only the members this app calls.
package org.gallarel.android.sdk.api.session.room.model.create

import org.gallarel.android.sdk.api.session.events.model.Content

data class CreateRoomStateEvent(
    val type: String,
    val content: Content,
    val stateKey: String = ""
)
