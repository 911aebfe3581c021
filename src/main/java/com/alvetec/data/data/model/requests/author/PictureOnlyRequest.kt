package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.squareup.moshi.JsonClass

/**
 * Data class to hold request data which only consists of a picture.
 */
@JsonClass(generateAdapter = true)
data class PictureOnlyRequest(

  /**
   * Combines with @JsonClass annotation to include null values in the JSON to send out.
   */
  @SerializeNulls
  val picture: BaseWithIdUUID?

)
