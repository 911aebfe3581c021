/*
 * Holds an auth reply's tokens and registration flag as read from JSON, and maps them positionally
 * into the domain AuthData.
 */
package com.alvetec.data.data.model.response.auth

import com.alvetec.domain.domain.model.auth.AuthData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthDataResponse(
    @Json(name = "token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String? = null,
    val is_registered: Boolean? = null
)

fun AuthDataResponse.toAuthData() = AuthData(
    accessToken,
    refreshToken,
    is_registered
)
