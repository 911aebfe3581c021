/*
 * One pusher entry from JSON; both fields are optional and default to null.
 */
package com.alvetec.data.data.model.response.mx

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatrixPusherItemResponse(
    val pushkey: String? = null,
    val app_id: String? = null
)
