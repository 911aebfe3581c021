package com.alvetec.data.data.model.response.auth

import com.squareup.moshi.JsonClass

/**
 * The email of the account whose password was reset.
 */
@JsonClass(generateAdapter = true)
data class RecoverPasswordResetResponse(
    val email: String
)
