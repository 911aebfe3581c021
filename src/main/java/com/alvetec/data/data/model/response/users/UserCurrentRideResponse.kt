/*
 * Holds the user's current ride from JSON: a required notification flag keyed is_notification_on,
 * plus make and model, which may be absent or null.
 */
package com.alvetec.data.data.model.response.users

import com.alvetec.data.data.model.response.handbook.HandbookMakeResponse
import com.alvetec.data.data.model.response.handbook.HandbookModelResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserCurrentRideResponse(
    @Json(name = "is_notification_on")
    val isNotificationOn: Boolean,
    val make: HandbookMakeResponse?,
    val model: HandbookModelResponse?
) : Serializable
