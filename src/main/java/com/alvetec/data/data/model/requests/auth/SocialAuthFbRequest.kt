/*
 * Request body holding a required token string and a boolean flag.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SocialAuthFbRequest(
  val token: String,
  val use_limited_login: Boolean
)
