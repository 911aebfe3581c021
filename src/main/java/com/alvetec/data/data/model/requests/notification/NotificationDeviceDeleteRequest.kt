/*
 * Request body naming a device token to delete; type defaults to "android".
 */
package com.alvetec.data.data.model.requests.notification

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationDeviceDeleteRequest(val token: String, val type: String = "android")
