/*
 * Rewards invite texts and link, read from the JSON keys named in the annotations; shortText comes
 * from button_text. All fields are non-null, so a missing or null key fails parsing.
 */
package com.alvetec.data.data.model.response.settings.rewards

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardsInviteResponse(
    @Json(name = "general_text") val generalText : String,
    @Json(name = "button_text") val shortText : String,
    @Json(name = "link_learn_more") val linkLearnMore : String,
    @Json(name = "invite_code_info") val inviteInfoText : String,
    @Json(name = "invite_link") val inviteLink : String
)
