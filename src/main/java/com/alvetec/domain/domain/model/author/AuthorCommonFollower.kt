/*
 * Holds one follower's id, type, names, slug, email and optional picture as a Serializable value.
 */
package com.alvetec.domain.domain.model.author

import java.io.Serializable

data class AuthorCommonFollower(
    val id: Int,
    val type: String,
    val name: String,
    val slug: String,
    val firstname: String,
    val surname: String,
    val email: String,
    val picture: AuthorCommonFollowerPicture?
) : Serializable
