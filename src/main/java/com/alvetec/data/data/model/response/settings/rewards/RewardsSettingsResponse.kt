/*
 * Rewards settings read from JSON: two required buttons from link_how and link_redeem, plus an
 * optional invite block and an optional in-app notification. A null invite or notification is
 * accepted, but missing buttons fail parsing.
 */
package com.alvetec.data.data.model.response.settings.rewards

import com.alvetec.data.data.model.response.common.ButtonInfoResponse
import com.alvetec.data.data.model.response.settings.InAppNotificationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsSettingsResponse(
    @Json(name = "link_how") val btnHow : ButtonInfoResponse,
    @Json(name = "link_redeem") val btnRedeem : ButtonInfoResponse,
    val invite: RewardsInviteResponse?,
    val notification: InAppNotificationResponse?
)
