/*
 * Describes an in-app notification: its text, start and end date strings, link and type, and a
 * required promotional flag.
 */
package com.alvetec.data.data.model.response.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppNotificationResponse(
  val text: String,
  @Json(name = "start_date")
  val startDate: String,
  @Json(name = "end_date")
  val endDate: String,
  val link: String,
  val type: String,
  @Json(name = "is_promotional")
  val isPromotional: Boolean,
)
