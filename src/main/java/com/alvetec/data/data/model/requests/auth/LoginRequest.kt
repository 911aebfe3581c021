package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonClass

/**
 * Sign-in by username or email with a password; both are required.
 */
@JsonClass(generateAdapter = true)
data class LoginRequest(
    val username: String,
    val password: String
)
