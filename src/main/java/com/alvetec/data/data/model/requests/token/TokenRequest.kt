/*
 * Moshi-serialized request body carrying a token string, with type defaulting to "android" when
 * the caller omits it.
 */
package com.alvetec.data.data.model.requests.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRequest(
    val token: String,
    val type: String = "android"
)
