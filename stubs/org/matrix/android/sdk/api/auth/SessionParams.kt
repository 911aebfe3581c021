// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.auth

/**
 * What a login gives: the user, the homeserver it is on and the access token for it.
 */
data class Credentials(
    val userId: String,
    val accessToken: String,
    val homeServer: String?,
    val deviceId: String?
)

data class SessionParams(val credentials: Credentials)
