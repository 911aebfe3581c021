/*
 * Request body with one required string, sent under the key refresh_token.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RefreshTokenRequest(
	val refresh_token: String
)
