/*
 * Registration payload. Email is the only optional field, and Moshi uses the generated adapter for
 * this class.
 */
package com.alvetec.data.data.model.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationCompleteRequest(
    val username: String,
    val email: String?,
    val first_name: String,
    val last_name: String,
)
