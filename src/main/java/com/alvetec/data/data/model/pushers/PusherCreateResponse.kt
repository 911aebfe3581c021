/*
 * Response holding the app, device, platform and gateway fields of a created pusher.
 */
package com.alvetec.data.data.model.pushers

data class PusherCreateResponse(
    val app_id: String,
    val device_name: String,
    val platform: String,
    val push_gateway_url: String
)
