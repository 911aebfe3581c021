/*
 * Models signed-in versus signed-out state, and each state supplies its own currentUserSlug.
 */
package com.alvetec.model

import com.alvetec.domain.domain.model.author.Author

sealed class CurrentUserState {

    /**
     * The author may be null, so a null slug does not by itself mean NoAuth.
     */
    data class Authorized(val author: Author?) : CurrentUserState() {
        override val currentUserSlug: String?
            get() = author?.slug
    }

    object NoAuth : CurrentUserState() {
        override val currentUserSlug: String?
            get() = null
    }

    abstract val currentUserSlug: String?
}
