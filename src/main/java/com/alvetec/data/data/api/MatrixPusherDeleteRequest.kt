/*
 * Body of the pusher delete call, sent as pushkey and app_id.
 */
package com.alvetec.data.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatrixPusherDeleteRequest(
    @Json(name = "pushkey") val pushkey: String,
    @Json(name = "app_id") val appId: String
)
