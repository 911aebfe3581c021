// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.user.model

data class User(
    val userId: String,
    val displayName: String? = null,
    val avatarUrl: String? = null
)
