package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonClass

/**
 * Carries the token Google sign-in returned.
 */
@JsonClass(generateAdapter = true)
data class GoogleAuthRequest(
    val token: String
)
