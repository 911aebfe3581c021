/*
 * Maps an AuthorCommonFollowerResponse to the domain AuthorCommonFollower. Each null text field
 * becomes an empty string, id is kept as is, and picture is converted only when present, otherwise
 * it stays null.
 */
@file:JvmName("AuthorCommonFollowerResponseKt")

package com.alvetec.data.data.model.response.authors

import com.alvetec.domain.domain.model.author.AuthorCommonFollower

fun AuthorCommonFollowerResponse.toAuthorCommonFollower(): AuthorCommonFollower {
    return AuthorCommonFollower(
        id,
        type ?: "",
        name ?: "",
        slug ?: "",
        firstname ?: "",
        surname ?: "",
        email ?: "",
        picture?.toAuthorCommonFollowerPicture()
    )
}
