/*
 * Request body with one link string, serialized by a generated Moshi adapter.
 */
package com.alvetec.data.data.model.requests.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkRequest(
    val link: String
)
