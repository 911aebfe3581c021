// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.util

import org.matrix.android.sdk.api.session.room.model.RoomMemberSummary

/**
 * Something with an id, a name and an avatar that the UI can show.
 */
sealed class MatrixItem(
    open val id: String,
    open val displayName: String?,
    open val avatarUrl: String?
) {
    data class UserItem(
        override val id: String,
        override val displayName: String? = null,
        override val avatarUrl: String? = null
    ) : MatrixItem(id, displayName, avatarUrl)
}

fun RoomMemberSummary.toMatrixItem() = MatrixItem.UserItem(userId, displayName, avatarUrl)
