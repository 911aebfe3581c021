/*
 * Describes a device record from JSON; every property is nullable and defaults to null, and
 * created_at and updated_at map to camelCase names.
 */
package com.alvetec.data.data.model.response.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationDeviceResponse(
  val id: Int? = null,
  val token: String? = null,
  val type: String? = null,
  val alias: String? = null,
  @Json(name = "created_at")
  val createdAt: String? = null,
  @Json(name = "updated_at")
  val updatedAt: String? = null
)
