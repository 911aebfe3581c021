package com.alvetec.data.data.model.response.mx

import com.squareup.moshi.JsonClass

/**
 * A missing pushers key gives an empty list instead of null.
 */
@JsonClass(generateAdapter = true)
data class MatrixPushersListResponse(
    val pushers: List<MatrixPusherItemResponse> = emptyList(),
)
