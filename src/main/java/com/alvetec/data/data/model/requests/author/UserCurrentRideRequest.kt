package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseSlugable
import com.squareup.moshi.JsonClass

/**
 * Data class to hold request data for setting the user's current ride.
 */
@JsonClass(generateAdapter = true)
data class UserCurrentRideRequest(

  /**
   * Reference to the model the user currently rides.
   */
  val model: BaseSlugable

)
