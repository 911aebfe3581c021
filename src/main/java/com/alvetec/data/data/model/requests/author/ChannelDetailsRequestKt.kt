/*
 * Maps domain ChannelDetails into a request: name copied, each series reduced to BaseWithId of its
 * id, picture always null.
 */
@file:JvmName("ChannelDetailsRequestKt")

package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.domain.domain.model.author.ChannelDetails

fun ChannelDetails.toChannelDetailsRequest(): ChannelDetailsRequest {
    return ChannelDetailsRequest(
        name = this.name,
        picture = null,
        series = this.series?.map { BaseWithId(it.id) }
    )
}
