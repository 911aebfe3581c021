/*
 * Request body that registers a device token under an alias.
 */
package com.alvetec.data.data.model.requests.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationDeviceUpsertRequest(val token: String, val type: String = "android", val alias: String)
