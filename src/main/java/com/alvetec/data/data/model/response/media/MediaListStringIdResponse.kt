/*
 * One page of media items from JSON, with current_page and last_page mapped to camel-case
 * properties; all five values are required, including a non-null items list.
 */
package com.alvetec.data.data.model.response.media

import com.alvetec.data.data.model.response.base.BaseListStringIdResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MediaListStringIdResponse(
    override val items: List<TusMediaItemData>,
    @Json(name = "current_page")override val currentPage: Int,
    @Json(name = "last_page")override val lastPage: Int,
    override val total: Int,
    override val count: Int
) : BaseListStringIdResponse
