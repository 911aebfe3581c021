/*
 * Request with a body that defaults to null when omitted and a nullable author that must be
 * passed.
 */
package com.alvetec.data.data.model.requests.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RepostRequest(
  val body: String? = null,
  val author: String?
)
