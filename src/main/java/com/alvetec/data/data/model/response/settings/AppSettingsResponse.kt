/*
 * Holds the app settings payload, whose only field is the required rewards settings object.
 */
package com.alvetec.data.data.model.response.settings

import com.alvetec.data.data.model.response.settings.rewards.RewardsSettingsResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppSettingsResponse(
  val rewards: RewardsSettingsResponse,
)
