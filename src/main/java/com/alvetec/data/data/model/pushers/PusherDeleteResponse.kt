/*
 * Response naming the app_id and pushkey of a deleted pusher.
 */
package com.alvetec.data.data.model.pushers

data class PusherDeleteResponse(
    val app_id: String,
    val pushkey: String
)
