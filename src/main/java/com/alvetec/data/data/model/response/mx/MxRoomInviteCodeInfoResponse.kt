/*
 * Carries a nullable room_id that has no default value.
 */
package com.alvetec.data.data.model.response.mx

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MxRoomInviteCodeInfoResponse(
    val room_id: String?,
)
