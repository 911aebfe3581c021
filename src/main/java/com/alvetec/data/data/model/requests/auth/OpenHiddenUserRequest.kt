package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonClass

/**
 * Credentials that reopen a hidden account; both are required.
 */
@JsonClass(generateAdapter = true)
data class OpenHiddenUserRequest(
    val email: String,
    val password: String
)
