/*
 * Wraps an optional list of BaseWithIdUUID pictures, which is null when not given.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LogbookMediaOnlyRequest(
    val pictures: List<BaseWithIdUUID>? = null,
)
