package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonClass

/**
 * The email the recovery letter goes to.
 */
@JsonClass(generateAdapter = true)
data class RecoverPasswordRequest(
    val email: String
)
