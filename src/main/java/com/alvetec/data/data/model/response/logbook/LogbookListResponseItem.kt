/*
 * Pairs an entry id, required by BaseItemResponse, with its nested logbook details; Moshi handles
 * it through LogbookListResponseItemJsonAdapter.
 */
package com.alvetec.data.data.model.response.logbook

import com.alvetec.data.data.model.response.authors.LogbookDetailsResponse
import com.alvetec.data.data.model.response.base.BaseItemResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LogbookListResponseItem(
  override val id: Int,
  val logbook: LogbookDetailsResponse
) : BaseItemResponse
