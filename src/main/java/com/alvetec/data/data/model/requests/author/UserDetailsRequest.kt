package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class to hold request data for the user details to save.
 */
@JsonClass(generateAdapter = true)
data class UserDetailsRequest(

  /**
   * The slug a user wants to use. This is an optional field.
   */
  val slug: String?,

  /**
   * First name of the user.
   */
  val firstname: String?,

  /**
   * Last name of the user.
   */
  val surname: String?,

  /**
   * Gender of the user. If not set, null is sent to the API.
   */
  @SerializeNulls
  val gender: String?,

  /**
   * The country this user is from.
   */
  @SerializeNulls
  val country: BaseWithId?,

  /**
   * The region this user is from.
   */
  @SerializeNulls
  val region: BaseWithId?,

  /**
   * The city this user is from.
   */
  @SerializeNulls
  val city: BaseWithId?,

  /**
   * The date of birth of the user.
   */
  @Json(name = "date_of_birth")
  val birthDate: String?,

  /**
   * The picture of the user.
   */
  val picture: BaseWithIdUUID? = null

)
