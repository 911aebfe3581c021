// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.presence.model

enum class PresenceEnum(val value: String) {
    ONLINE("online"),
    OFFLINE("offline"),
    UNAVAILABLE("unavailable")
}
