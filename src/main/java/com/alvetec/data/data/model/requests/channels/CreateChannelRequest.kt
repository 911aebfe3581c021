package com.alvetec.data.data.model.requests.channels

/**
 * A new channel; slug and picture may be left null.
 */
data class CreateChannelRequest(
    val name: String,
    val slug: String?,
    val description: String,
    val picture: Int?
)
