package com.alvetec.data.data.model.response

import com.squareup.moshi.JsonClass

/**
 * The {"data": ...} envelope around every API reply; data is required.
 */
@JsonClass(generateAdapter = true)
data class ServerResponse<T>(
    val data: T
)
