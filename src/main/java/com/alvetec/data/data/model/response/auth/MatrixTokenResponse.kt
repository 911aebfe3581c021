/*
 * Holds the single required matrix_token string from a JSON reply.
 */
package com.alvetec.data.data.model.response.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatrixTokenResponse(
    val matrix_token: String
)
