package com.alvetec.data.data.model.response.common

import com.squareup.moshi.JsonClass

/**
 * A button's caption and the link it opens.
 */
@JsonClass(generateAdapter = true)
data class ButtonInfoResponse(
    val text: String,
    val url: String
)
