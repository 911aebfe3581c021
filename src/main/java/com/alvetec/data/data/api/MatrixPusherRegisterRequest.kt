/*
 * Body of the pusher registration call: push key, app id, device name, platform and language, each
 * a required string sent under its snake_case key.
 */
package com.alvetec.data.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatrixPusherRegisterRequest(
    @Json(name = "pushkey") val pushkey: String,
    @Json(name = "app_id") val appId: String,
    @Json(name = "device_name") val deviceName: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "lang") val lang: String,
)
