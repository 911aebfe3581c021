/*
 * Selected post author in three states. Only the two selected states carry an Author.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author

sealed interface CreatePostAuthorState{
    val authorValue: Author
    object NotSelected : CreatePostAuthorState {
        /**
         * Reading this throws IllegalStateException through error(), so check the state first.
         */
        override val authorValue: Author
            get() = error("Logic error try to get not inited author")
    }
    data class EditableAuthor(val author: Author) : CreatePostAuthorState {
        override val authorValue: Author
            get() = author
    }
    data class NotEditableAuthor(val author: Author) : CreatePostAuthorState  {
        override val authorValue: Author
            get() = author
    }
}
