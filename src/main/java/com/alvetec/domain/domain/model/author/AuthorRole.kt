/*
 * Author role values, in ordinal order NONE, IS_STAFF, IS_ADMIN, IS_OWNER.
 */
package com.alvetec.domain.domain.model.author

enum class AuthorRole {
    NONE, IS_STAFF, IS_ADMIN, IS_OWNER
}
