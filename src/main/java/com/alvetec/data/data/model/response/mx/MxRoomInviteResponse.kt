/*
 * Holds an invite result; code and room_id are required, expires_at and short_link may be null.
 */
package com.alvetec.data.data.model.response.mx

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MxRoomInviteResponse(
    val code: String,
    val expires_at: String?,
    val room_id: String,
    val short_link: String?
)
