/*
 * Maps one page of interactions from JSON, renaming current_page and last_page, to fulfil the
 * shared paged-list contract of BaseListStringIdResponse.
 */
package com.alvetec.data.data.model.response.interactions

import com.alvetec.data.data.model.response.base.BaseListStringIdResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InteractionsListResponse(
    override val items: List<InteractionResponse>,
    @Json(name = "current_page")
    override val currentPage: Int,
    @Json(name = "last_page")
    override val lastPage: Int,
    override val total: Int,
    override val count: Int,
) : BaseListStringIdResponse
