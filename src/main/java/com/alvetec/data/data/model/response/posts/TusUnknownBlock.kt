/*
 * Empty marker block tagged PostContentType.UNKNOWN, with no fields of its own.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.domain.domain.model.posts.PostContentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TusUnknownBlock : PostTusContentResponse(PostContentType.UNKNOWN)
