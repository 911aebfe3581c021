/*
 * Request carrying one required Long, time.
 */
package com.alvetec.data.data.model.requests.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenTimeRequest(
  val time: Long
)
