/*
 * Groups a required access token with an optional refresh token and registration flag, both null
 * unless given.
 */
package com.alvetec.domain.domain.model.auth

data class AuthData(
    val accessToken: String,
    val refreshToken: String? = null,
    val isRegistered: Boolean? = null,
)
