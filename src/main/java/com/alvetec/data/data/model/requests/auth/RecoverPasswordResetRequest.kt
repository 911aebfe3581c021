/*
 * Request body carrying a reset token and a new password, both required.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecoverPasswordResetRequest(
	val token:    String,
	val password: String
)
