/*
 * Maps the JSON field content_uri of an upload response to contentUri.
 */
package com.alvetec.ui.chats.mx.classes

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MxContentUploadResponse(
    @Json(name = "content_uri") val contentUri: String
)
