/*
 * Request body with one required string field, serialized as invite_code.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationCheckPromoRequest(
	val invite_code: String
)
