/*
 * Holds the user profile payload that Moshi reads from JSON, with nested location, picture, social
 * and crossposting objects, where @Json maps snake_case keys onto camelCase properties and the
 * remaining properties use their own snake_case names as keys.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.common.CityResponse
import com.alvetec.data.data.model.response.common.RegionResponse
import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.alvetec.data.data.model.response.settings.crossposting.CrosspostingDataResponse
import com.alvetec.data.data.model.response.users.CountryResponse
import com.alvetec.domain.domain.model.author.UserDetailsSocialInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter rejects a payload whose type, name or slug is missing or null, while any
 * other absent key simply becomes null because no property has a default value.
 */
@JsonClass(generateAdapter = true)
data class UserDetailsResponse(
    val type: String,
    val name: String,
    val slug: String,
    val firstname: String?,
    val surname: String?,
    val email: String?,
    val gender: String?,
    val country: CountryResponse?,
    val city: CityResponse?,
    val region: RegionResponse?,
    @Json(name = "date_of_birth")
    val birthDate: String?,
    val picture: TusMediaItemData?,
    @Json(name = "unviewed_interactions")
    val unviewedInteractions: Int?,
    @Json(name = "need_re_name")
    val needChangeProfile: Boolean?,
    @Json(name = "m_points")
    val mPoints: Int?,
    val points: Int?,
    val show_make_open_popup: Boolean?,
    val reset_password_after_days: Int?,
    val hidden_status: String?,
    val invite_code: String?,
    val can_invite: Boolean?,
    val max_invites_count: Int?,
    val available_invites_count: Int?,
    val is_password_filled: Boolean?,
    val is_email_filled: Boolean?,
    val is_registration_completed: Boolean?,
    val social_info: Map<String, UserDetailsSocialInfo>?,
    val crossposting_info: CrosspostingDataResponse?,
)
