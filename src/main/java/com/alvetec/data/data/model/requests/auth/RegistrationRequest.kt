/*
 * Holds eight required non-null strings; each property name is also the JSON key its generated
 * adapter uses.
 */
package com.alvetec.data.data.model.requests.auth

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegistrationRequest(
  val username: String,
  val password: String,
  val first_name: String,
  val last_name: String,
  val email: String,
  val social_network: String,
  val social_network_id: String,
  val invite_code: String,
)
