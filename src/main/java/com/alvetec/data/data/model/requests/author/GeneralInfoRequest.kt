/*
 * Request body with an optional cover, description and category list, all defaulting to null so
 * that any subset may be set.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseSlugable
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralInfoRequest(
    val cover: BaseWithIdUUID? = null,
    val description: String? = null,
    val categories: List<BaseSlugable>? = null,
)
