/*
 * Body of the invite link call; expires_in defaults to 3600.
 */
package com.alvetec.data.data.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MxRoomInviteRequest(
    val expires_in: Int = 3600,
)
