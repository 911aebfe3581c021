/*
 * A nullable model for one page of WTransactionResponse items plus paging counters; current_page
 * and last_page are mapped from snake_case keys.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WTransactionPageResponse(
    val items: List<WTransactionResponse>? = null,
    @Json(name = "current_page")
    val currentPage: Int? = null,
    @Json(name = "last_page")
    val lastPage: Int? = null,
    val total: Int? = null,
    val count: Int? = null,
)
