/*
 * Holds profile fields for a request, all nullable; Moshi maps username to the JSON key name and
 * dateOfBirth to date_of_birth.
 */
package com.alvetec.data.data.model.requests.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserProfileRequest (
    @Json(name = "name")
    val username: String?,
    val firstname: String?,
    val surname: String?,
    val picture: Int?,
    val description: String?,
    val gender: String?,
    @Json(name = "date_of_birth")
    val dateOfBirth: String?,
    val country: Int?
)
