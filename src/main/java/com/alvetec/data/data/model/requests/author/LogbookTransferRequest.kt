/*
 * Carries a username sent in JSON as "owner_username"; it is required and non-null.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class LogbookTransferRequest(
    @Json(name = "owner_username") val ownerUsername: String,
)
