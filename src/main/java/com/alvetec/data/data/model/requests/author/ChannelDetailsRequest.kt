/*
 * Request body carrying a channel name plus an optional picture and series list; only picture and
 * series have null defaults.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelDetailsRequest(
    val name: String?,
    val picture: BaseWithIdUUID? = null,
    val series: List<BaseWithId>? = null
)
